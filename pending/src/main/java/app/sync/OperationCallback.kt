package app.sync

import app.common.AppLogger
import app.core.util.LogTags
import event.DeviceEvent
import app.model.BaseRecord
import app.model.FolderItem
import app.model.User
import app.signup.VerifyEmailUseCase
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.selrovel.core.data.local.MapRequestFolderData
import com.selrovel.signup.data.remote.models.VerifyEmailResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Locale
import java.util.concurrent.Callable

/**
 * Behaviour is chosen by type: 0 saves parsed folders, and any other value handles a verify-email
 * response. The target is cast to the type each branch expects, so a mismatched pair fails with
 * ClassCastException.
 */
class OperationCallback(val target: Any, val type: Int) :
    Function<Any, Any>, Continuation<Any?, Any?>, l4.b_2<String, f5.d_2> {

    constructor(internalLogger: Z8.c_2) : this(internalLogger, 3)

    /**
     * Returns null rather than throwing when the text is not valid JSON or not an object. The raw
     * input is included in the logged message.
     */
    override fun a(model: String): f5.d_2? {
        return try {
            try {
                val asJsonObject = JsonParser.parseString(model).asJsonObject
                f5.d_2.a_2.a(asJsonObject)
            } catch (e: IllegalStateException) {
                // asJsonObject throws IllegalStateException for JSON that is not an object.
                // Rewrapping it routes that case into the same logging path below.
                throw JsonParseException("Unable to parse json into type NetworkInfo", e)
            }
        } catch (e: JsonParseException) {
            (target as e5.f_2).b(
                e5.f_2.a_2.ERROR,
                listOf(e5.f_2.b_2.MAINTAINER, e5.f_2.b_2.TELEMETRY),
                String.format(Locale.US, "Error while trying to deserialize the serialized NetworkInfo: %s", model),
                e
            )
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any {
        return when (type) {
            0 -> {
                val input = o as List<MapRequestFolderData>
                val useCase = target as FetchSharedFoldersUseCase
                AppLogger.i(LogTags.tag(useCase) + "::save saving " + input.size + " folders")
                val folderItems = ArrayList<FolderItem>()
                val users = ArrayList<User>()
                for (data in input) {
                    folderItems.add(data.folderItem)
                    users.addAll(data.users)
                }
                // Users and folders from every mapped item are written in one call. A device event
                // is posted afterwards.
                useCase.userRepository.addItems(users, folderItems)
                AppLogger.i(LogTags.tag(useCase) + "::save success")
                val event = DeviceEvent(null, false)
                useCase.eventBus.post(event)
                Single.just("")
            }
            else -> {
                val response = o as VerifyEmailResponse
                // Any status other than exactly "success" fails the chain before anything is
                // stored or tracked.
                if (response.status != "success") throw Exception("VerifyEmail response: " + response.status)
                val useCase = target as VerifyEmailUseCase
                val email = response.email
                useCase.prefsHelper.prefs.edit().putString("email", email).apply()
                val ki = response.ki
                useCase.kiRepository.saveKi(ki)
                val accountEmail = response.email
                val record = BaseRecord()
                record.eventName = "myki_account_created"
                record.requestStatus = "created"
                record.capability = accountEmail
                useCase.analytics.tracker.track(record)
                Single.just(response)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? = (target as Callable<*>).call()
}
