package account.detail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.account.UserAccountFragment
import app.items.ItemDetailsBottomSheet
import app.model.Workspace
import co.valrifen.android.R
import io.realm.RealmModel

// The login detail's observers and click handlers (the compiler's lambda classes of the screen).

/** A loaded login: kept and shown. */
class ItemUpdateListener(private val fragment: UserAccountDetailFragment) : Observer<Workspace> {
    override fun onChanged(value: Workspace) {
        fragment.userAccount = value
        fragment.bindAccount(value)
    }
}

/** Without read access to the folder, the password can't be copied or shown. */
class CanReadLambda(private val fragment: UserAccountDetailFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.viewBinding?.shareButton?.visibility = if (value) View.VISIBLE else View.GONE
        fragment.view?.findViewById<View>(R.id.ad_account_info_password_visibility_btn)?.visibility = if (value) View.VISIBLE else View.GONE
    }
}

/** Kind 0: write access to the folder gives the toolbar its edit menu. */
class SwitchLambda(private val fragment: UserAccountDetailFragment, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val toolbar = fragment.viewBinding?.toolbar ?: return
        if (value) fragment.setupToolbarMenu(toolbar, fragment.arguments?.getString("EXTRA_USER_ACCOUNT_UUID") ?: "") else toolbar.menu.clear()
    }
}

/** Kind 0: the login as saved after a folder change (a new copy in the new folder). */
class ItemLambda(private val fragment: UserAccountDetailFragment, private val kind: Int) : Observer<RealmModel> {
    override fun onChanged(value: RealmModel) {
        if (value is Workspace) {
            fragment.userAccount = value
            fragment.bindAccount(value)
        }
    }
}

/** Opens the login's website. */
class FollowButtonClickListener(private val fragment: UserAccountDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val url = fragment.getUserAccount().accountId ?: return
        val uri = Uri.parse(if (url.contains("://")) url else "https://$url")
        fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}

class CopyPasswordClickListener(private val fragment: UserAccountDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.copyToClipboard("password", fragment.getUserAccount().sourceKey)
    }
}

/** Shows the password in its row, or masks it again. */
class ShowPasswordClickListener(private val fragment: UserAccountDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val row = fragment.requireView().findViewById<TextView>(R.id.ad_account_info_password_text_view)
        val masked = fragment.getString(R.string.password_masked)
        row.text = if (row.text.toString() == masked) fragment.getUserAccount().sourceKey else masked
    }
}

class CopyUsernameClickListener(private val fragment: UserAccountDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.copyToClipboard("username", fragment.getUserAccount().nickname)
    }
}

/** The delete button asks in the item sheet (type 1, a login); an archived login is deleted for good. */
class BackButtonClickListener(private val fragment: UserAccountDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = fragment.getUserAccount().account
        val sheet = ItemDetailsBottomSheet.ArgsFactory.newInstance(
            fragment.getString(R.string.delete_login),
            fragment.getString(R.string.btn_dialog_delete_account),
            if (item?.hidden == true) "EVENT_DELETE_ARCHIVED" else "EVENT_DELETE_ITEM",
            "", 1, null, "", -1, R.drawable.ic_dialog_warning,
            fragment.getString(R.string.btn_delete), R.drawable.ic_delete,
            fragment.getString(R.string.btn_dialog_cancel), R.drawable.ic_close,
            item, null, false
        )
        sheet.resultCallback = fragment
        fragment.parentFragmentManager.beginTransaction().add(sheet, "DialogFragment").commitAllowingStateLoss()
    }
}

/** Opens the login's edit screen. */
class OpenAccountFragmentClickListener(private val fragment: UserAccountDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val edit = UserAccountFragment()
        edit.arguments = android.os.Bundle().apply { putString("EXTRA_USER_ACCOUNT_UUID", fragment.getUserAccount().rawUuid) }
        fragment.showFragment(edit, 0)
    }
}

/** Restores an archived login. */
class RestoreItemClickListener(private val fragment: UserAccountDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.userAccountDetailViewModel.restoreItem(fragment.getUserAccount())
    }
}

/** A long press on the note copies it. */
class TagContainerLongClickListener(private val fragment: UserAccountDetailFragment, private val account: Workspace) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        fragment.copyToClipboard("note", account.note)
        return true
    }
}

/** Loads the login's icon into the avatar, the login's own letter image as the fallback. */
class AvatarLoadRunnable(
    private val fragment: UserAccountDetailFragment,
    private val avatar: ImageView,
    private val nickname: String?,
    private val account: Workspace
) : Runnable {
    override fun run() {
        fragment.dataStore.displayImageWithFallback(avatar, account.baseName, account.rawUuid)
    }
}
