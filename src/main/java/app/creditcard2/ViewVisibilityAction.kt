/*
 * Applies an observed result to a detail fragment, chosen by type. Type 0 toggles
 * CreditCardDetailFragment's edit button from a boolean. Type 1 reads a RoleSnapshot, sets the
 * edit controls on whichever known binding the fragment holds, then shows a toast. Any other type
 * stores the result as TwofaInfoFragment's userTwofa. The target cast depends on type, so a
 * mismatched pairing throws ClassCastException.
 */
package app.creditcard2

import android.view.View
import android.widget.Toast
import app.common.AppLogger
import app.core.util.LogTags
import app.model.UserTwofa
import app.twofa.TwofaInfoFragment
import app.ui.folders.ItemDetailFragment
import app.ui.folders.FolderListViewModel
import co.valrifen.android.R
import app.ui.layouts.CreditCardDetailInfoViewBinding
import app.ui.layouts.CreditCardDetailViewBinding
import app.ui.layouts.IdCardDetailInfoViewBinding
import app.ui.layouts.IdentityDetailInfoViewBinding
import app.ui.layouts.NoteDetailViewBinding

class ViewVisibilityAction(
    private val target: ItemDetailFragment,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (type) {
            0 -> (target as CreditCardDetailFragment).run {
                // When isNewItem is true the button is GONE and the result is never cast;
                // otherwise a true result shows it.
                binding2?.editButton?.visibility =
                    if (!isNewItem && result as Boolean) View.VISIBLE else View.GONE
            }
            1 -> target.run {
                val data = result as FolderListViewModel.RoleSnapshot?
                AppLogger.logDebug(LogTags.tagOf(this) + "::" + "setupObservers")
                val binding = target.binding
                // A null snapshot throws NullPointerException here.
                val editable = data!!.editable
                // A binding of any other type is left unchanged, though the toast still shows.
                when (binding) {
                    is CreditCardDetailViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is CreditCardDetailInfoViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is IdCardDetailInfoViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is IdentityDetailInfoViewBinding -> binding.editButton.visibility =
                        if (editable) View.VISIBLE else View.GONE
                    is NoteDetailViewBinding -> {
                        // The note layout also has an icon and a label, and all three follow
                        // editable.
                        binding.editButton.visibility = if (editable) View.VISIBLE else View.GONE
                        binding.editIcon.visibility = if (editable) View.VISIBLE else View.GONE
                        binding.editLabel.visibility = if (editable) View.VISIBLE else View.GONE
                    }
                }
                // Shown for every type 1 result, whether or not editability actually changed.
                Toast.makeText(
                    target.requireContext(),
                    target.getString(R.string.msgPermissionModified),
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> (target as TwofaInfoFragment).userTwofa = result as UserTwofa
        }
    }
}
