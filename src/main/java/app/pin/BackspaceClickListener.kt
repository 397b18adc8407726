/*
 * On each click, removes the last digit of the view model's pinCode and posts true to
 * backspaceLiveData; an empty pin is left unchanged.
 */
package app.pin

import android.view.View

class BackspaceClickListener(val fragment: ChangePinFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.getViewModel().apply {
            if (pinCode.isNotEmpty()) {
                pinCode = pinCode.substring(0, pinCode.length - 1)
                backspaceLiveData.value = true
            }
        }
    }
}
