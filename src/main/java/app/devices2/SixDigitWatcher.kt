/*
 * Submits the code automatically. After each edit, a field of exactly six characters shows the
 * progress bar, passes the text to the host's listener and dismisses the dialog. The other two
 * callbacks do nothing.
 */
package app.devices2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

internal class SixDigitWatcher(
        private val progressBar: MaterialProgressBar?,
        private val host: PinEntryFragment
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable) {
            if (s.length == 6) {
                progressBar?.setVisibility(View.VISIBLE)
                host.listener?.showError(s.toString())
                host.dismiss()
            }
        }
    }
