package useridcard

import com.selrovel.core.data.events.MetaDataEvent
import app.common.AppLogger
import event.DeviceEvent
import io.realm.Realm
import app.jwt.JwtClaims
import app.jwt.JwtConverter
import org.json.JSONObject
import app.sync.tasks.ItemScopeRepository
import app.core.util.LogTags
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer whose [mode] picks the work: 0 logs a failed ID card save for the view model in
 * [payload], any other value publishes a folder list; also builds and handles unsubscribe claims.
 */
class FolderEventHandler : Consumer<Any>, JwtConverter {
    /**
     * Fixed at construction; 0 selects error logging, every other value publishes folders.
     */
    val mode: Int
    var payload: Any? = null

    /** The unsubscribed share's uuid, as SyncMessage sets it; toJson writes it as shareUuid. */
    @JvmField
    var target: String? = null

    constructor() {
        // Mode 2 takes the folder branch of accept.
        mode = 2
    }

    constructor(payload: Any?, mode: Int) {
        this.mode = mode
        this.payload = payload
    }

    /** Mode 0's failed ID card save; the identities folder kind waits in pending/ (IdentitiesFragmentFolderEventHandler). */
    override fun accept(t: Any) {
        when (mode) {
            0 -> {
                val e = t as Throwable
                // In mode 0 the payload must be an AddUserIdCardViewModel and the input a
                // Throwable.
                AppLogger.logError("${LogTags.tagFor(payload as AddUserIdCardViewModel)}::saveUserIdCard error", e)
            }
        }
    }

    /**
     * A non-String payload throws and yields null; a null payload gives an object without
     * shareUuid.
     */
    override fun toJson(realm: Realm, claims: JwtClaims): JSONObject? {
        return try {
            JSONObject().apply { put("shareUuid", target) }
        } catch (e: Exception) {
            null
        }
    }

    override fun consume(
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
                        claims.scope.targetUuid,
                        true
                    )
                )
            }
        }
        // Returned whether or not any event was posted.
        return Long.MAX_VALUE
    }
}
