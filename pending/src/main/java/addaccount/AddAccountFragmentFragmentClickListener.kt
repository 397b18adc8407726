package addaccount

import android.view.View
import androidx.fragment.app.Fragment
import app.passwordgen.PasswordDialog
import co.valrifen.android.R

/**
 * Branch of the optimizer-merged class FragmentClickListener (kind 0) serving AddAccountFragment: it rejoins FragmentClickListener's `when`
 * when AddAccountFragment builds.
 */
class AddAccountFragmentFragmentClickListener(private val target: Fragment) : View.OnClickListener {
  override fun onClick(v: View) {
        target as AddAccountFragment
        // The title string is resolved but not used.
        target.getString(R.string.title_password_generator)
        // Puts the generated password into the password field.
        val listener = DialogMessageUpdater(target)
        val dialog = PasswordDialog()
        dialog.onGenerateListener = listener
        dialog.show(target.childFragmentManager, "generate pass dialog")
  }
}
