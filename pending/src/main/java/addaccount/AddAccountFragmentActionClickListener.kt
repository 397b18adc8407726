package addaccount

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Branch of the optimizer-merged class ActionClickListener (kind 0) serving AddAccountFragment: it rejoins ActionClickListener's `when`
 * when AddAccountFragment builds.
 */
class AddAccountFragmentActionClickListener(private val target: Fragment) : View.OnClickListener {
  override fun onClick(v: View) {
        target as AddAccountFragment
        target.viewModel.processAccountData()
  }
}
