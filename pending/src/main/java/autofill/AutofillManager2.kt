package autofill

import app.autofill2.AutofillParser
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class AutofillManager2 @Inject constructor(
    private val autofillParser: AutofillParser,
) {
    /**
     * Coroutines started in this scope run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
}
