package useridcard

import com.selrovel.core.data.events.MetaDataEvent
import app.common.AppLogger
import event.DeviceEvent
import app.identities.IdentitiesViewModel
import io.realm.u0_2
import app.jwt.JwtClaims
import app.jwt.JwtConverter
import org.json.JSONObject
import app.sync.tasks.ItemScopeRepository
import app.core.util.LogTags

/**
 * Consumer whose [mode] picks the work: 0 logs a failed ID card save for the view model in
 * [payload], any other value publishes a folder list; also builds and handles unsubscribe claims.
 */
class FolderEventHandler : fb.c_2<Any>, JwtConverter {
    /**
     * Fixed at construction; 0 selects error logging, every other value publishes folders.
     */
    val mode: Int
    var payload: Any? = null

    constructor() {
        // Mode 2 takes the folder branch of accept.
        mode = 2
    }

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

    /**
     * A non-String payload throws and yields null; a null payload gives an object without
     * shareUuid.
     */
    override fun toJson(realm: u0_2, claims: JwtClaims): JSONObject? {
        return try {
            JSONObject().apply { put("shareUuid", payload as String?) }
        } catch (e: Exception) {
            null
        }
    }

    override fun processUnsubscribe(
        itemScopeRepository: ItemScopeRepository,
        claims: JwtClaims,
        isRemove: Boolean,
        eventBus: org.greenrobot.eventbus.EventBus,
    ): Long {
        // All three comparisons ignore case; events go out only for an enterprise shared-folder
        // unsubscribe aimed at this session's user.
        if ("ENTERPRISE_SHARED_FOLDER".equals(claims.scope.type, ignoreCase = true)) {
            if ("unsubscribe".equals(claims.event, ignoreCase = true)
                && claims.target.equals(itemScopeRepository.session.uuid, ignoreCase = true)
            ) {
                AppLogger.logDebug(
                    " UnsubscribeData process --> %s ",
                    MetaDataEvent::class.java.canonicalName
                )
                // MetaDataEvent is posted before the DeviceEvent.
                eventBus.post(MetaDataEvent())
                AppLogger.logDebug(" UnsubscribeData process --> ReloadFoldersEvent")
                eventBus.postSticky(
                    DeviceEvent(
                        shareUuid = claims.scope.targetUuid,
                        isEnterpriseFolder = true
                    )
                )
            }
        }
        // Returned whether or not any event was posted.
        return Long.MAX_VALUE
    }
}
