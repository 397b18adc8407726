package addaccount

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.selrovel.signup.ui.existing.SignupExistingAccountFragment

/**
 * Action 0 expects AddAccountFragment and 1 expects SignupExistingAccountFragment. Any other value
 * expects CardEditFragment.
 * (Kind 0 and the others wait in pending/ as AddAccountFragmentSaveClickListener and
 * CardEditFragmentSaveClickListener until their screens build.)
 */
class SaveClickListener(private val action: Int, private val target: Fragment) : View.OnClickListener {
  override fun onClick(v: View) {
    when (action) {
      1 -> {
        target as SignupExistingAccountFragment
        target.findNavController().popBackStack()
      }
    }
  }
}
