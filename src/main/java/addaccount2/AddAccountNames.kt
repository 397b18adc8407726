@file:JvmName("AddAccountNames")

package addaccount2

import android.widget.ImageView

// The names the add-login picker calls its list under.

/** The sites the list shows (set from the view model's live data). */
internal var AddAccountsAdapter.data: List<AccountItem>
    get() = differ.currentList
    set(value) {
        differ.submitList(value)
    }

/** Shows the site's image, or its initials while it has none. */
internal class LoadAccountImage(
    private val name: String?,
    private val holder: AddAccountsAdapter.AccountViewHolder,
    private val image: ImageView,
) : Runnable {
    override fun run() {
        holder.imageLoader.displayImageOrDefault(image, name ?: "")
    }
}
