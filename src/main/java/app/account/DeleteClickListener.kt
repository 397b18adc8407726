package app.account

import android.view.View

/**
 * Click listener for the delete button
 * passes the request to the handler that is set on the dialog fragment
 */
internal class DeleteClickListener : View.OnClickListener {

    val dialog: DeleteAccountDialog

    internal constructor(dialog: DeleteAccountDialog) {
        this.dialog = dialog
    }

    override fun onClick(view: View) {
        // deleteHandler is lateinit, so it must be set before the button can be clicked.
        dialog.deleteHandler.onConfirm(dialog)
    }
}
