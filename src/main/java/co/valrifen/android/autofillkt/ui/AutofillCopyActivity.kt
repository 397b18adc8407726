/*
 * Activity that resolves the copy request in its intent, running the handler in the view model's
 * scope under a timeout handler.
 */
package co.valrifen.android.autofillkt.ui

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.autofill.copy.AutofillCopyActivity2
import base.AutofillCopyTimeoutHandler
import base.launchWithTimeout

class AutofillCopyActivity : AutofillCopyActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intentReceived = AutofillCopyIntent.IntentReceived(intent)
        // Tied to viewModelScope, so the work is cancelled when the view model is cleared, not
        // when the activity is recreated.
        viewModel.viewModelScope.launchWithTimeout(AutofillCopyTimeoutHandler(viewModel)) {
            AutofillCopyIntentHandler(intentReceived, viewModel).handleIntentReceived()
        }
    }
}
