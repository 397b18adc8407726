/*
 * On each click, passes the dialog and its current password text to the dialog's handler.
 */
package app.passwordgen

import android.view.View

class GeneratePasswordClickListener(
    val dialog: PasswordDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.generatePasswordHandler(dialog, dialog.binding!!.passwordText.getText().toString())
    }
}
