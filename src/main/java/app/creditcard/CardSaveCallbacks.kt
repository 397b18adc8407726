/*
 * Acts twice in the save chain. As a Consumer it logs a save error under the view model's tag; as
 * a Function it wraps a folders JSONObject in a Single built from a FolderPayloadTask.
 */
package app.creditcard

import app.backup.FolderPayloadTask
import app.common.AppLogger
import app.core.util.LogTags
import org.json.JSONObject
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class CardSaveCallbacks(val useCase: Any) : Consumer<Any>, Function<Any, Any> {
    override fun accept(t: Any) {
        val error = t as Throwable
        AppLogger.logException(LogTags.tagFor(useCase as AddUserCreditCardViewModel) + "::saveUserCreditCard error", error)
    }

    override fun apply(t: Any): Any {
        val foldersObject = t as JSONObject
        return Single.create(FolderPayloadTask(foldersObject, 2))
    }
}
