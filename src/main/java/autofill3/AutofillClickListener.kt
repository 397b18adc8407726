package autofill3

import android.view.View
import androidx.appcompat.app.AlertDialog
import co.valrifen.android.R

/** The screen's info button: how autofill works with the vault. */
class AutofillClickListener(private val fragment: AutofillFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(R.string.autofill_info)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
