package app.restore

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Kind 1: the restore screen's message's action closes the message. */
class BackupFileClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) (target as Snackbar).dismiss()
    }
}
