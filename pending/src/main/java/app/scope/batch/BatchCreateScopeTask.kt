/*
 * Does the subscribe-time work of a Completable that asks the server to create scopes for new
 * shared folders. It builds a payload holding the company uuid and one scope per folder that
 * SharedFolderScopes.buildScope accepts. It wraps the payload in a signed token tied to the device
 * uuid and an enterprise shared-folder OperationScope, then posts it as the form field "jwt". The
 * request runs asynchronously, and BatchCreateCallback finishes the same emitter when the reply
 * arrives. Exceptions thrown before the request is queued are logged and reported as errors.
 */
package app.scope.batch

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

import app.common.AppLogger
import app.common.TextHelpers
import app.core.util.LogTags
import app.model.OperationScope
import okhttp3.FormBody
import org.json.JSONArray
import org.json.JSONObject

class BatchCreateScopeTask(val service: SharedFolderScopes, val companyUuid: String, val sharedFolders: JSONArray) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        AppLogger.logDebug(LogTags.tagOf(service) + "::batchCreateScope")
        try {
            val payload = JSONObject()
            payload.put("companyUuid", companyUuid)

            val scopesArray = JSONArray()
            // Non-object entries and rejected folders are skipped. If none qualify, the request is
            // still sent with an empty "scopes" array.
            for (i in 0 until sharedFolders.length()) {
                val folder = sharedFolders.optJSONObject(i)
                if (folder != null) {
                    val scope = SharedFolderScopes.buildScope(companyUuid, folder)
                    if (scope != null) {
                        scopesArray.put(scope)
                    }
                }
            }

            payload.put("scopes", scopesArray)
            var operationScope = OperationScope(companyUuid, "ENTERPRISE_SHARED_FOLDER")
            // A missing token is reported as an error and no request is sent.
            val jwtToken = TextHelpers.buildSignedToken(service.preferences.getDeviceUuid(), payload, operationScope, "batchCreateScope")
                ?: run {
                    emitter.onError(Throwable("JWT Error"))
                    return
                }

            val formBody = FormBody.Builder()
            formBody.add("jwt", jwtToken.toString())
            val requestBody = formBody.build()
            val callObj = service.api.getRequest(requestBody)
            // enqueue returns at once, so subscribe ends before any reply. From here on, the
            // callback alone completes or fails the emitter.
            callObj.enqueue(BatchCreateCallback(service, emitter))
        } catch (exception: Exception) {
            AppLogger.logException(LogTags.tagOf(service) + "::batchCreateScope error", exception)
            if (!emitter.isDisposed) {
                emitter.onError(exception)
            }
        }
    }
}
