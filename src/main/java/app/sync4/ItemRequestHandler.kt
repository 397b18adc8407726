/*
 * Turns an incoming item request payload into a log item and a typed descriptor, emitted through
 * an RxJava Single. It reads ids and a key from the JSON and looks up the stored account, card,
 * identity or note by the payload's uuid. It then fills a small JSON record with that item's uuid
 * and saves it through the log item repository. The stored item, the new log item and the key are
 * wrapped in the Descriptor variant for the type.
 */
package app.sync4

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import descriptors.Descriptor
import org.json.JSONObject
import java.util.Locale

class ItemRequestHandler(
    val payload: JSONObject,
    val repositories: RepositoryBundle
) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {

        var defaultAccountName = ""
        var defaultAccountType = ""
        // getString and getInt throw when a key is missing or mistyped; when this runs under
        // Single.create, an exception thrown from subscribe reaches the subscriber as an error, so
        // a malformed payload fails the Single.
        val uuid = payload.getString("id")
        val oldItemUuid = payload.getString("uuid")
        val itemType = payload.getInt("accountType")
        val accountEvent = payload.getString("userAccountEventId")
        val publicKey = payload.getString("authKi")
        payload.optBoolean("locationRequired", false)
        // The request id sits in the nested _notification object and becomes the first argument of
        // each createLogItem call.
        val notificationRequestId = payload.getJSONObject("_notification").getString("requestId")

        // Serialized as the log item's JSON payload; each branch adds the found item's uuid under
        // "uuid" before the log item is saved.
        val createdNotificationData = JSONObject()
        createdNotificationData.put("id", uuid)
        createdNotificationData.put("accountEvent", accountEvent)
        createdNotificationData.put("peripheralId", publicKey)

        // Only types 1, 11, 31 and 41 are handled, and any other type ends with an error. A missing
        // item or a null log item also ends with an error.
        when (itemType) {
            1 -> {
                val accountData = repositories.accountRepository.getAccountByUuid(oldItemUuid)
                if (accountData != null) {
                    createdNotificationData.put("uuid", accountData.rawUuid)
                    // Locale.ROOT keeps the uppercasing the same whatever the device locale is.
                    defaultAccountName = accountData.accountName.uppercase(Locale.ROOT)
                    if (defaultAccountName.isEmpty()) {
                        // When there is no nickname this yields an empty name.
                        defaultAccountName = accountData.account?.nickname?.uppercase(Locale.ROOT).orEmpty()
                    }
                    // The account url is passed as both the third and fourth createLogItem
                    // arguments, where the other types pass an empty string and a fixed number.
                    defaultAccountType = accountData.url
                    val createdNotification = repositories.logItemRepository.createLogItem(notificationRequestId, defaultAccountName, defaultAccountType, defaultAccountType, createdNotificationData.toString(),"account_request")
                    if (createdNotification != null) {
                        // Read back from the JSON record, so it always equals the payload's authKi
                        // value.
                        val peripheralPubKey = createdNotificationData.getString("peripheralId")
                        emitter.onSuccess(Descriptor.FirstDescriptor(accountData, createdNotification, peripheralPubKey))
                    }
                }
            }
            11 -> {
                val creditCardData = repositories.credRepository.getCreditCard(oldItemUuid)
                if (creditCardData != null) {
                    createdNotificationData.put("uuid", creditCardData.rawUuid)
                    defaultAccountName = creditCardData.account?.nickname?.uppercase(Locale.ROOT).orEmpty()
                    // A fixed numeric constant passed through unchanged; each of the other
                    // non-account types has its own.
                    defaultAccountType = "2131230946"
                    val createdNotification = repositories.logItemRepository.createLogItem(notificationRequestId, defaultAccountName, "", defaultAccountType,createdNotificationData.toString(),"card_request")
                    if (createdNotification != null) {
                        val peripheralPubKey = createdNotificationData.getString("peripheralId")
                        emitter.onSuccess(Descriptor.SecondDescriptor(creditCardData, createdNotification,peripheralPubKey))
                    }

                }
            }
            31 -> {
                val identityData = repositories.identitiesRepository.getIdentityByUuid(oldItemUuid)
                if (identityData != null) {
                    createdNotificationData.put("uuid", identityData.rawUuid)
                    defaultAccountName = identityData.account?.nickname?.uppercase(Locale.ROOT).orEmpty()
                    defaultAccountType = "2131230948"
                    val createdNotification = repositories.logItemRepository.createLogItem(notificationRequestId, defaultAccountName, "", defaultAccountType,createdNotificationData.toString(),"idenity_request")
                    if (createdNotification != null) {
                        val peripheralPubKey = createdNotificationData.getString("peripheralId")
                        emitter.onSuccess(Descriptor.ThirdDescriptor(identityData, createdNotification,peripheralPubKey))
                    }
                }
            }
            41 -> {
                val idCardData = repositories.noteRepository.getNoteByUuid(oldItemUuid)
                if (idCardData != null) {
                    createdNotificationData.put("uuid", idCardData.itemUuid)
                    defaultAccountName = idCardData.title?.uppercase(Locale.ROOT).toString()
                    defaultAccountType = "2131230949"
                    val createdNotification = repositories.logItemRepository.createLogItem(notificationRequestId, defaultAccountName, "", defaultAccountType,createdNotificationData.toString(),"note_request")
                    if (createdNotification != null) {
                        val peripheralPubKey = createdNotificationData.getString("peripheralId")
                        emitter.onSuccess(Descriptor.FourthDescriptor(idCardData, createdNotification,peripheralPubKey))
                    }
                }
            }
        }
        // Reached on every path, including after onSuccess; once the Single has succeeded,
        // tryOnError emits nothing and returns false, so the error only reaches the subscriber
        // when no descriptor was emitted.
        emitter.tryOnError(IllegalStateException("No descriptor for item type $itemType"))
    }
}
