/*
 * Holds the saved state of AutofillProcessorImpl.process across a suspension: an integer label,
 * the processor, session, fill callback, fill request and autofill state, plus the result it
 * resumes with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.autofill.processor

import android.service.autofill.FillCallback
import android.service.autofill.FillRequest
import autofill2.AutofillSession
import autofill2.AutofillState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that resumes AutofillProcessorImpl.process after a suspension
internal class ProcessContinuation(
    private val outerProcessor: AutofillProcessorImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var processor: AutofillProcessorImpl? = null
    var callback: AutofillSession? = null
    var result: Any? = null

    var fillCallback: FillCallback? = null
    var fillRequest: FillRequest? = null
    var state: AutofillState? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits, then re-enters process with null
        // for its first three arguments and this object last.
        this.label = this.label or Integer.MIN_VALUE

        return this.outerProcessor.process(
            null, null, null,
            this
        )
    }
}
