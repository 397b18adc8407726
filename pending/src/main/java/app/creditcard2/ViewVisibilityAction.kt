package app.creditcard2

import android.view.View
import android.widget.Toast
import app.common.AppLogger
import app.core.util.LogTags
import app.model.UserTwofa
import app.twofa.TwofaInfoFragment
import app.ui.folders.ItemDetailFragment
import app.ui.folders.FolderListViewModel
import app.ui.layouts.AccountDetailViewBinding
import app.ui.layouts.AccountSettingsViewBinding
import app.ui.layouts.AdAccountInfoViewBinding
import app.ui.layouts.CreditCardDetailInfoViewBinding
import app.ui.layouts.CreditCardDetailViewBinding
import app.ui.layouts.EditAccountViewBinding
import app.ui.layouts.EditCardViewBinding
import app.ui.layouts.EditIdCardViewBinding
import app.ui.layouts.EditIdentityViewBinding
import app.ui.layouts.EditTwofaViewBinding
import app.ui.layouts.IdCardDetailInfoViewBinding
import app.ui.layouts.IdCardDetailViewBinding
import app.ui.layouts.IdCardSettingsViewBinding
import app.ui.layouts.IdentityDetailInfoViewBinding
import app.ui.layouts.IdentityDetailViewBinding
import app.ui.layouts.IdentitySettingViewBinding
import app.ui.layouts.NoteDetailViewBinding
import app.ui.layouts.TwofaInfoViewBinding

/**
 * One callback shared by several fragments; type picks the branch and fixes which fragment subtype
 * target must be.
 */
class ViewVisibilityAction(
    private val target: ItemDetailFragment,
    private val type: Int
) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        // Type 0 needs a CreditCardDetailFragment and a Boolean result, and type 1 needs a
        // RoleSnapshot. Any other type needs a TwofaInfoFragment and a UserTwofa.
        when (type) {
            0 -> (target as CreditCardDetailFragment).run {
                // isNewItem is checked first, so result is only cast to Boolean for items that are
                // not new.
                binding2?.editButton?.visibility =
                    if (!isNewItem && result as Boolean) View.VISIBLE else View.GONE
            }
            1 -> target.run {
                val data = result as FolderListViewModel.RoleSnapshot?
                AppLogger.logDebug(LogTags.tagOf(this) + "::" + "setupObservers")
                val binding = target.binding
                // Throws if the snapshot is null.
                val editable = data!!.editable
                // Each binding class has its own edit control, so it needs its own branch. Account
                // settings has none, and unlisted bindings change nothing.
                when (binding) {
                    is AccountDetailViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is AdAccountInfoViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is EditAccountViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is AccountSettingsViewBinding -> Unit
                    is TwofaInfoViewBinding -> binding.linkItemButton.visibility =
                        if (editable && target.canEditItem) View.VISIBLE else View.GONE
                    is EditTwofaViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is CreditCardDetailViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is CreditCardDetailInfoViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is EditCardViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is IdCardDetailViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is IdCardDetailInfoViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is EditIdCardViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is IdCardSettingsViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is IdentityDetailViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is IdentityDetailInfoViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is EditIdentityViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is IdentitySettingViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is NoteDetailViewBinding -> {
                        // Note detail hides the edit icon and label together with the button.
                        binding.editButton.visibility = if (editable) View.VISIBLE else View.GONE
                        binding.editIcon.visibility = if (editable) View.VISIBLE else View.GONE
                        binding.editLabel.visibility = if (editable) View.VISIBLE else View.GONE
                    }
                }
                // Shown after every role update, even when no binding branch matched.
                Toast.makeText(
                    target.requireContext(),
                    target.getString(R.string.msgPermissionModified),
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> (target as TwofaInfoFragment).setUserTwofa(result as UserTwofa)
        }
    }
}
