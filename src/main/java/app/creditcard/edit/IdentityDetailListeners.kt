package app.creditcard.edit

import android.view.View
import app.items.ItemDetailsBottomSheet
import base.BaseFragment
import co.valrifen.android.R
import useridentity.UserIdentityDetailsFragment

// The identity detail's kinds (1) of the detail/edit screens' shared listeners; their other kinds
// serve screens of this package that are not in the build.

/** Kind 1: the identity detail's folder button opens the folder picker for the identity. */
class DetailClickListener(private val fragment: BaseFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val detail = fragment as UserIdentityDetailsFragment
                detail.userIdentity.account?.let { detail.showFolderDialog(it) }
            }
        }
    }
}

/** Kind 1: the identity detail's delete button asks in the item sheet (type 31, an identity). */
class BackListener(private val fragment: BaseFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val detail = fragment as UserIdentityDetailsFragment
                val item = detail.userIdentity.account
                val sheet = ItemDetailsBottomSheet.ArgsFactory.newInstance(
                    detail.getString(R.string.delete_identity),
                    detail.getString(R.string.btn_dialog_delete_account),
                    if (item?.hidden == true) "EVENT_DELETE_ARCHIVED" else "EVENT_DELETE_ITEM",
                    "", 31, null, "", -1, R.drawable.ic_dialog_warning,
                    detail.getString(R.string.btn_delete), R.drawable.ic_delete,
                    detail.getString(R.string.btn_dialog_cancel), R.drawable.ic_close,
                    item, null, false
                )
                sheet.resultCallback = detail
                detail.parentFragmentManager.beginTransaction().add(sheet, "DialogFragment").commitAllowingStateLoss()
            }
        }
    }
}
