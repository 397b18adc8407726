/*
 * Handles the server's reply to a batch scope request and finishes the optional Completable
 * emitter. On HTTP 200 it parses the body as JSON. If "status" matches "success", each
 * "sharedFolders" entry that has a "details" object is saved, then its scope is found or created
 * and stamped with the current time and "roleUuid". Any 200 reply whose body parses ends in
 * onSuccess, even when the status is not "success". Parse errors, other status codes and transport
 * failures end in onError, and no signal is sent to a missing or disposed emitter.
 */
package app.scope.batch

import app.common.AppLogger
import app.core.util.LogTags
import app.text.radix.StringChecks
import org.json.JSONException
import org.json.JSONObject
import reactive.CompletableEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The emitter may be null or already disposed by the time the network replies, so every path
 * checks both before it signals.
 */
class BatchCreateCallback(val service: SharedFolderScopes, private val listener: CompletableEmitter?) : Callback<String> {
    override fun onResponse(call: Call<String>, response: Response<String>) {
        val responseBody = response.body()

        AppLogger.logDebug(LogTags.tagOf(this) + "::batchCreateScope response")

        val rawResponse = response.raw()
        val statusCode = rawResponse.code

        val listener = listener
        // Only exactly 200 counts as success. Any other code, including other 2xx codes, becomes
        // an error whose message is the bare number, such as "404".
        if (statusCode == 200) {
            try {
                val responseJson = JSONObject(responseBody)
                val statusString = responseJson.optString("status")
                // When the status is not "success", nothing is written, but control still reaches
                // onSuccess below.
                if (StringChecks.equalsIgnoreCase(statusString, "success", true)) {
                    val policy = responseJson.optJSONArray("policy")
                    val sharedFolders = responseJson.optJSONArray("sharedFolders")

                    if (sharedFolders != null) {
                        val size = sharedFolders.length()
                        var i = 0
                        while (i < size) {
                            val item = sharedFolders.getJSONObject(i)
                            val details = item.optJSONObject("details")
                            if (details != null) {
                                service.databaseModel.saveDetails(details)
                                val scopeUuid = details.optString("scopeUuid")
                                // Every folder in the loop receives the same whole "policy" array,
                                // serialized as a string.
                                val policyString = policy.toString()

                                val scope = service.databaseModel.findOrCreateScope(scopeUuid, policyString)
                                // The timestamp is wall-clock epoch milliseconds.
                                service.databaseModel.updateScope(System.currentTimeMillis(), scope, details.optString("roleUuid"))
                            }
                            i++
                        }
                    }
                }
            } catch (exception: JSONException) {
                // A JSONException can occur after earlier folders were already saved, and those
                // database writes are kept. The return stops onSuccess from following onError.
                AppLogger.logException(LogTags.tagOf(this) + "::batchCreateScope onResponse JSONException", exception)
                listener?.let {
                    if (!it.isDisposed) it.onError(exception)
                }
                return
            }
            listener?.let {
                if (!it.isDisposed) it.onSuccess()
            }
        } else {
            listener?.let {
                if (!it.isDisposed) it.onError(Throwable(statusCode.toString()))
            }
        }
    }

    /**
     * Transport-level failures are passed on unchanged as the emitter's error.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        AppLogger.logException(LogTags.tagOf(this) + "::onFailure", t)
        listener?.let {
            if (!it.isDisposed) it.onError(t)
        }
    }
}
