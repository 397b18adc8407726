package addaccount

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.pairing.WelcomeFragment
import co.valrifen.android.ui.main.MainActivity

/**
 * Branch of the optimizer-merged class FragmentClickListener (kind other than 0 and 1) serving WelcomeFragment: it rejoins FragmentClickListener's `when`
 * when WelcomeFragment builds.
 */
class WelcomeFragmentFragmentClickListener(private val target: Fragment) : View.OnClickListener {
  override fun onClick(v: View) {
        target as WelcomeFragment
        target.requireActivity().startActivity(Intent(target.requireContext(), MainActivity::class.java))
        // Finishing after the start means Back does not return to the welcome screen.
        target.requireActivity().finish()
  }
}
