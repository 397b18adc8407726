package addaccount

import android.view.View
import androidx.fragment.app.Fragment
import useridcard.AddUserIdCardFragment

/**
 * Branch of the optimizer-merged class ActionClickListener (kind 1) serving AddUserIdCardFragment: it rejoins ActionClickListener's `when`
 * when AddUserIdCardFragment builds.
 */
class AddUserIdCardFragmentActionClickListener(private val target: Fragment) : View.OnClickListener {
  override fun onClick(v: View) {
        target as AddUserIdCardFragment
        target.viewModel.processCardData()
  }
}
