/*
 * Function object that passes each string it receives to the fragment's setTitle.
 */
package app.selection

class SearchQueryHandler(private val fragment: BaseSelectionFragment) : (String) -> Unit {

    override fun invoke(title: String) {
        fragment.setTitle(title)
    }
}
