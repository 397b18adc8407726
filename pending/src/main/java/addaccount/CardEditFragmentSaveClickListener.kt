package addaccount

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.functional.CardEditFragment
import app.functional.ResultFragment

/**
 * Branch of the optimizer-merged class SaveClickListener (kind other than 0 and 1) serving CardEditFragment: it rejoins SaveClickListener's `when`
 * when CardEditFragment builds.
 */
class CardEditFragmentSaveClickListener(private val target: Fragment) : View.OnClickListener {
  override fun onClick(v: View) {
        target as CardEditFragment
        // The scan step is marked as skipped and never_show stays false.
        val extras = bundleOf(
          "co.valrifen.android.scan_qr_onboarding" to target.extensionOnboarding,
          "co.valrifen.android.scan_qr_skip" to true,
          "co.valrifen.android.scan_qr_never_show" to false
        )
        val resultFragment = ResultFragment()
        resultFragment.arguments = extras

        target.startFragment(resultFragment, 3)
  }
}
