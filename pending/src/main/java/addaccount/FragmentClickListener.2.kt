package addaccount

import android.content.Intent
import app.pairing.WelcomeFragment
import app.passwordgen.PasswordDialog
import co.valrifen.android.R
import co.valrifen.android.ui.main.MainActivity

// The rest of FragmentClickListener (FragmentClickListener.kt): kinds the optimizer merged into the class from screens that
// are not built yet. They go back into its `when` once those screens build.
/*
      0 -> {
        target as AddAccountFragment
        // The title string is resolved but not used.
        target.getString(R.string.title_password_generator)
        // Puts the generated password into the password field.
        val listener = DialogMessageUpdater(target)
        val dialog = PasswordDialog()
        dialog.onGenerateListener = listener
        dialog.show(target.childFragmentManager, "generate pass dialog")
      }
      else -> {
        target as WelcomeFragment
        target.requireActivity().startActivity(Intent(target.requireContext(), MainActivity::class.java))
        // Finishing after the start means Back does not return to the welcome screen.
        target.requireActivity().finish()
      }
*/
