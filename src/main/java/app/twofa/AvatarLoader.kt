package app.twofa

import app.model.Workspace
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Runnable that loads an account's avatar image
 * and sets it on the provided CircleImageView.
 */
class AvatarLoader(
    private val owner: TwofaInfoFragment,
    private val avatar: CircleImageView,
    private val imageUrl: String,
    private val account: Workspace
) : Runnable {
    override fun run() {
        // Read when the runnable runs, not when it is built, so the owner's current loader is
        // used.
        val loader = owner.imageLoader
        loader.displayImageWithFallback(avatar, imageUrl, account.getRawUuid())
    }
}
