package app.twofa2

import android.view.View
import app.addtwofa.baseName
import app.model.Workspace
import app.ui.closeScreen

/** The linked-account row: opens the sheet of the folder's logins. */
class LinkAccountClickListener(private val fragment: EditUserTwofaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showLinkAccountSheet()
    }
}

/** The folder title: opens the folder sheet. */
class FolderClickListener(private val fragment: EditUserTwofaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.getFolderViewModel().loadFolders()
    }
}

/** The login the entry is linked to, once loaded: its name and avatar in the linked-account row. */
class MainController(private val fragment: EditUserTwofaFragment) : (Workspace) -> Unit {
    override fun invoke(login: Workspace) {
        fragment.binding?.subtitleView?.text = login.baseName
        fragment.binding?.avatarImage?.let { avatar ->
            avatar.visibility = View.VISIBLE
            fragment.imageLoader.displayImageWithFallback(avatar, login.baseName, login.rawUuid)
        }
    }
}

/** A saved edit closes the screen: back to the entry's detail. */
class TwofaUpdatedListener(private val fragment: EditUserTwofaFragment) : (Boolean) -> Unit {
    override fun invoke(updated: Boolean) {
        if (updated) fragment.closeScreen()
    }
}
