package accounts

import de.hdodenhof.circleimageview.CircleImageView

/** Draws a login row's avatar: the name's initial (the app keeps no avatar image for [userUuid]). */
class BindAvatarTask(
    private val holder: AccountsAdapter.AccountViewHolder,
    private val view: CircleImageView,
    private val name: String,
    private val userUuid: String
) : Runnable {
    override fun run() {
        holder.imageLoader.displayImageOrDefault(view, name)
    }
}
