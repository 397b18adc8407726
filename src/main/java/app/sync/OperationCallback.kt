/*
 * Finishes one of two flows after a network result, chosen by type. Type 0 saves mapped shared
 * folders for FetchSharedFoldersUseCase; any other type completes email verification for
 * VerifyEmailUseCase. As an RxJava Function it returns a Single to flatMap into. As a Tasks
 * Continuation it ignores the task and runs target as a Callable. target must be of the class the
 * chosen branch casts to, or a ClassCastException is thrown.
 */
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
import com.selrovel.core.data.local.MapRequestFolderData
import com.selrovel.signup.data.remote.models.VerifyEmailResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.Callable

class OperationCallback(val target: Any, val type: Int) :
    Function<Any, Any>, Continuation<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any {
        return when (type) {
            0 -> {
                val input = o as List<MapRequestFolderData>
                val useCase = target as FetchSharedFoldersUseCase
                AppLogger.i(LogTags.tag(useCase) + "::save saving " + input.size + " folders")
                val folderItems = ArrayList<FolderItem>()
                val users = ArrayList<User>()
                // Users from all folders are joined into one list, so a peer in two folders
                // appears twice. Everything is saved in one addItems call before the event is
                // posted.
                for (data in input) {
                    folderItems.add(data.folderItem)
                    users.addAll(data.users)
                }
                useCase.userRepository.addItems(users, folderItems)
                AppLogger.i(LogTags.tag(useCase) + "::save success")
                val event = DeviceEvent(null, false)
                useCase.eventBus.post(event)
                Single.just("")
            }
            else -> {
                val response = o as VerifyEmailResponse
                // This status check is case-sensitive, unlike the folder parse. A failure throws
                // and errors the Single before anything is stored.
                if (response.status != "success") throw Exception("VerifyEmail response: " + response.status)
                val useCase = target as VerifyEmailUseCase
                val email = response.email
                // Email, profile and ki are stored before the tracking record is built, so a throw
                // while tracking leaves them saved.
                useCase.prefsHelper.prefs.edit().putString("email", email).apply()
                useCase.saveProfile(response)
                val ki = response.ki
                useCase.kiRepository.saveKi(ki)
                val accountEmail = response.email
                val record = BaseRecord()
                record.parentUuid = "myki_account_created"
                record.path = "created"
                record.label = accountEmail
                useCase.analytics.tracker.track(record)
                Single.just(response)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? = (target as Callable<*>).call()
}
