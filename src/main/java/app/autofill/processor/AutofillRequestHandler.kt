/*
 * Contract for handling autofill save and fill requests within an AutofillSession. onFill also
 * receives a CancellationSignal and, unlike onSave, takes the callback before the request.
 */
package app.autofill.processor

import android.os.CancellationSignal
import android.service.autofill.FillCallback
import android.service.autofill.FillRequest
import android.service.autofill.SaveCallback
import android.service.autofill.SaveRequest
import autofill2.AutofillSession

interface AutofillRequestHandler {

    fun onSave(session: AutofillSession, request: SaveRequest, callback: SaveCallback)

    fun onFill(
        session: AutofillSession,
        cancellationSignal: CancellationSignal,
        callback: FillCallback,
        request: FillRequest
    )
}
