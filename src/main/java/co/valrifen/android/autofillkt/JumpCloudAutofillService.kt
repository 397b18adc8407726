/*
 * Android autofill service that passes every fill and save request to an AutofillRequestHandler
 * obtained from the app component. Each call builds a new AutofillRequestContext from the SDK
 * level, the application context and the package name.
 */
package co.valrifen.android.autofillkt

import android.os.Build
import android.os.CancellationSignal
import android.service.autofill.AutofillService
import android.service.autofill.FillCallback
import android.service.autofill.FillRequest
import android.service.autofill.SaveCallback
import android.service.autofill.SaveRequest
import autofilldata.AutofillRequestContext
import co.valrifen.android.MykiApp
import javax.inject.Inject
import app.autofill.processor.AutofillRequestHandler

class JumpCloudAutofillService : AutofillService() {

    @Inject lateinit var processor: AutofillRequestHandler

    override fun onCreate() {
        super.onCreate()

        val appComponent = (applicationContext as MykiApp).appComponent

        // Has to be set here, since the system calls onCreate before delivering any fill or save
        // request to the service.
        processor = appComponent.streamProvider.get()
    }

    override fun onFillRequest(request: FillRequest, cancellationSignal: CancellationSignal, fillCallback: FillCallback) {
        val context = AutofillRequestContext(Build.VERSION.SDK_INT, applicationContext, packageName)

        processor.onFill(context, cancellationSignal, fillCallback, request)
    }

    override fun onSaveRequest(saveRequest: SaveRequest, saveCallback: SaveCallback) {
        val context = AutofillRequestContext(Build.VERSION.SDK_INT, applicationContext, packageName)

        processor.onSave(context, saveRequest, saveCallback)
    }
}
