package app.sync4

import android.util.Base64
import app.model.BaseRecord
import app.model.ItemRecord
import app.preferences.UserPreferences
import app.security.AesCrypto
import app.security.HybridCrypto
import app.vault.sync.SyncItem
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import org.json.JSONObject
import javax.inject.Inject

/**
 * The answer to another device's item request (getNotificationRequestDataUseCase): records the
 * user's decision on the request's log item and builds the requestUserItem reply. An allowed
 * request carries the item, encrypted with the requesting extension's key; a declined one says so with an encrypted
 * empty object, as the notification's Decline does,
 * and one for an item that is not here says it is unavailable.
 */
class NotificationLogHandler @Inject constructor(
    val repositories: RepositoryBundle,
    val preferencesManager: UserPreferences,
) {
    operator fun invoke(logItem: BaseRecord, declined: Boolean, accountType: Int): Single<JSONObject> = Single.fromCallable {
        // What ItemRequestHandler kept of the request: id, accountEvent, peripheralId (its key), uuid.
        val request = JSONObject(logItem.hash)
        val reply = JSONObject()
            .put("id", request.optString("id"))
            .put("uuid", request.optString("uuid"))
            .put("accountType", accountType)
            .put("userAccountEventId", request.optString("accountEvent"))
            .put("requestId", logItem.mimeType)
            .put("status", "success")
        // The requesting extension decrypts each answer with the key it was paired with.
        val key = Realm.getInstance(repositories.logItemRepository.logItemDao.configuration).use { realm ->
            realm.where(ItemRecord::class.java).equalTo("authKi", request.optString("peripheralId")).findFirst()!!.key
        }
        val encrypt = { json: String ->
            HybridCrypto.randomIv()
            AesCrypto.encryptString(Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP), AesCrypto.toKeySpec(key), Base64.NO_WRAP, Base64.NO_WRAP)
        }
        if (declined) {
            reply.put("status", "error").put("msg", "Rejected by Authenticated User").put("data", encrypt("{}"))
        } else {
            val uuid = request.optString("uuid")
            val record: Any? = when (accountType) {
                1 -> repositories.accountRepository.getAccountByUuid(uuid)
                11 -> repositories.credRepository.getCreditCard(uuid)
                31 -> repositories.identitiesRepository.getIdentityByUuid(uuid)
                41 -> repositories.noteRepository.getNoteByUuid(uuid)
                else -> null
            }
            if (record == null) {
                // A missing item is answered as unavailable, so the requester stops waiting.
                reply.put("status", "error").put("msg", "item unavailable").put("disable", true)
            } else {
                reply.put("data", encrypt(SyncItem.toJson(record, "myki:item:$accountType", preferencesManager)))
            }
        }
        Realm.getInstance(repositories.logItemRepository.logItemDao.configuration).use { realm ->
            realm.executeTransaction { r ->
                r.where(BaseRecord::class.java).equalTo("id", logItem.uuid).findFirst()?.path = if (declined) "declined" else "approved"
            }
        }
        reply
    }
}
