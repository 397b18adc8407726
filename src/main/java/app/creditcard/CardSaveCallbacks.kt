package app.creditcard

import app.backup.FolderPayloadTask
import app.common.AppLogger
import app.core.util.LogTags
import org.json.JSONObject

/**
 * Serves two roles: it logs save errors, and it maps a folders JSON object to a folder payload
 * task.
 */
class CardSaveCallbacks(val useCase: Any) : fb.c_2<Any?>, fb.e_2<Any?, Any?> {
    override fun accept(t: Any?) {
        val error = t as Throwable
        // useCase must be an AddUserCreditCardViewModel here, or the cast throws.
        AppLogger.logException(LogTags.tagFor(useCase as AddUserCreditCardViewModel) + "::saveUserCreditCard error", error)
    }

    override fun apply(t: Any?): Any {
        val foldersObject = t as JSONObject
        return ob.a_2(FolderPayloadTask(foldersObject, 2))
    }
}
