package app.autofill.processor

import android.app.PendingIntent
import android.content.Intent
import android.os.CancellationSignal
import android.service.autofill.FillCallback
import android.service.autofill.FillRequest
import android.service.autofill.SaveCallback
import android.service.autofill.SaveRequest
import app.autofill2.AutofillParser
import app.common.AppLogger
import autofill.response.FilledDataBuilder
import autofill.response.ResponseBuilder
import autofill.response.SaveInfoProvider
import autofill2.AutofillAppInfo
import autofill2.AutofillSession
import autofill2.FilledDataSource
import co.valrifen.android.ui.main.MainActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Answers the autofill service's requests: a login form gets the vault's logins for its site or
 * app (behind the unlock dataset), and a save opens the add-login screen.
 */
class AutofillProcessorImpl @Inject constructor(
    private val filledDataBuilder: FilledDataBuilder,
    private val responseBuilder: ResponseBuilder,
    private val saveInfoProvider: SaveInfoProvider
) : AutofillRequestHandler {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onFill(
        session: AutofillSession,
        cancellationSignal: CancellationSignal,
        callback: FillCallback,
        request: FillRequest
    ) {
        val structure = request.fillContexts.lastOrNull()?.structure
        val data = structure?.traversalData()
        val query = data?.query()
        val partition = data?.loginPartition()
        // Forms of this app and of the trusted system apps are not filled.
        if (data == null || query == null || partition == null || query in AutofillParser.trustedAppUrls ||
            query == "androidapp://${session.packageName}") {
            callback.onSuccess(null)
            return
        }
        val job = scope.launch {
            try {
                val inline = request.inlineSuggestionsRequest
                val filledData = filledDataBuilder.build(
                    FilledDataSource(partition, query, data.ignoreAutofillIds, inline?.inlinePresentationSpecs,
                        inline?.maxSuggestionCount ?: 0)
                )
                val appInfo = AutofillAppInfo(session.context, session.packageName, session.sdkVersion)
                callback.onSuccess(responseBuilder.buildResponse(appInfo, filledData, saveInfoProvider.buildSaveInfo(partition, request)))
            } catch (e: Exception) {
                AppLogger.logException("AutofillProcessorImpl::onFill error", e)
                callback.onFailure(e.message)
            }
        }
        cancellationSignal.setOnCancelListener { job.cancel() }
    }

    /** A login that comes from autofill is added on the main screen's add-login route. */
    override fun onSave(session: AutofillSession, request: SaveRequest, callback: SaveCallback) {
        val intent = Intent(session.context, MainActivity::class.java)
            .putExtra("co.valrifen.android.add_account", true)
            .putExtra("co.valrifen.android.from_o_autofill", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(session.context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        callback.onSuccess(pendingIntent.intentSender)
    }
}
