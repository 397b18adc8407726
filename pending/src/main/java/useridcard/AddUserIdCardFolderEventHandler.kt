package useridcard

import app.common.AppLogger
import app.identities.IdentitiesViewModel
import app.core.util.LogTags

/**
 * Branch of the R8-merged class FolderEventHandler serving AddUserIdCardFragment (mode 0) and
 * IdentitiesFragment (other modes); rejoins FolderEventHandler when those screens build.
 */
class AddUserIdCardFolderEventHandler : fb.c_2<Any> {
    val mode: Int
    var payload: Any? = null

    constructor(payload: Any?, mode: Int) {
        this.mode = mode
        this.payload = payload
    }

    override fun accept(t: Any) {
        when (mode) {
            0 -> {
                val e = t as Throwable
                // In mode 0 the payload must be an AddUserIdCardViewModel and the input a
                // Throwable.
                AppLogger.logError("${LogTags.tagFor(payload as AddUserIdCardViewModel)}::saveUserIdCard error", e)
            }
            else -> {
                // toList copies, so later changes to the incoming list don't reach the published
                // value.
                val list = t as List<*>
                (payload as IdentitiesViewModel).folders.value = list.toList()
            }
        }
    }

}
