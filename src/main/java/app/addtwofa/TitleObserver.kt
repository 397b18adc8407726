/*
 * Copies each userAccountResult value into titleView.
 */
package app.addtwofa

class TitleObserver(private val fragment: AddUserTwofaFragment) : (String) -> Unit {
    override fun invoke(title: String) {
        // onResult posts an empty string when no secret is found, and that leaves whatever
        // titleView already shows.
        if (title.isNotEmpty()) {
            this.fragment.binding?.titleView?.setText(title)
        }
    }
}
