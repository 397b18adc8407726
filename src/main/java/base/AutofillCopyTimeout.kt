package base

import app.autofill.copy.launchWithTimeout as launchWithTimeoutMillis
import co.valrifen.android.autofillkt.ui.AutofillCopyViewModel
import kotlinx.coroutines.CoroutineScope

/** When the copy screen's work times out, the screen ends (its view model reports completion). */
class AutofillCopyTimeoutHandler(private val viewModel: AutofillCopyViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.completedLiveData.postValue(true)
    }
}

/** Runs block in this scope for up to a second; onTimeout runs if it takes longer. */
fun CoroutineScope.launchWithTimeout(onTimeout: () -> Unit, block: suspend CoroutineScope.() -> Unit) =
    launchWithTimeoutMillis(block = block, onTimeout = onTimeout)
