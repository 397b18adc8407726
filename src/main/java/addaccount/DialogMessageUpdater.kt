/*
 * Dialog result callback: a non-null message becomes the password field's text and closes the
 * dialog, while a null message or missing binding does nothing.
 */
package addaccount

import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DialogMessageUpdater(private val fragment: AddAccountFragment) : Function2<BottomSheetDialogFragment, String?, Unit> {
  override fun invoke(dialog: BottomSheetDialogFragment, message: String?) {
    fragment.binding?.password?.let { view: TextView ->
      if (message == null) return
      view.text = message
      dialog.dismiss()
    }
  }
}
