package app.sync4

import android.content.Context
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import android.util.Base64
import app.backup3.BackupKiTask
import app.backup3.FailingTask
import app.common.AppLogger
import app.core.util.LogTags
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.spec.IvParameterSpec
import org.json.JSONException
import org.json.JSONObject

class BackupRequestBuilder<T, R>(private val backupHelperHolder: BackupHelperHolder, private val authKi: String, private val iv: IvParameterSpec, private val context: Context, private val foldersMeta: AtomicReference<JSONObject>) : Function<String, Single<*>> {

    override fun apply(requestData: String): Single<*> {
        val backupHelper = backupHelperHolder.backupHelper
        // Meta may be null when nothing was stored, and it is passed on unchanged.
        val meta = foldersMeta.get()
        try {
            // Each call gets a fresh random id, so two tasks never share one.
            val requestId = UUID.randomUUID().toString()
            val params = JSONObject()
            // "p" carries the IV as unwrapped Base64, and "s" carries authKi as given.
            params.put("p", Base64.encodeToString(iv.iv, Base64.NO_WRAP))
            params.put("s", authKi)
            val backupKi = BackupKiTask(backupHelper, params, requestId, requestData, meta, context)
            return Single.create(backupKi)
        } catch (e: JSONException) {
            // A JSON error is logged and turned into a FailingTask rather than thrown, so the
            // caller always gets a task back.
            AppLogger.logException(LogTags.tagOf(backupHelper) + "::backupKi JSONException", e)
            return Single.create(FailingTask())
        }

    }
}
