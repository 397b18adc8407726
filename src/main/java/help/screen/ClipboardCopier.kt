/*
 * Copies a string to the system clipboard, labelled with the fragment's generated_pass text, then
 * dismisses the bottom sheet that supplied it.
 */
package help.screen

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import co.valrifen.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ClipboardCopier(private val fragment: HelpOptionsFragment) : (BottomSheetDialogFragment, String?) -> Unit
{
	override fun invoke(bottomSheetDialog: BottomSheetDialogFragment, generatedPass: String?)
	{
		// The safe cast leaves clipboard null if the service is not a ClipboardManager, and
		// setPrimaryClip is then skipped.
		val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
		val clip = ClipData.newPlainText(fragment.getString(R.string.generated_pass), generatedPass)
		clipboard?.setPrimaryClip(clip)
		// dismiss() runs whether or not the clip was set.
		bottomSheetDialog.dismiss()
	}
}
