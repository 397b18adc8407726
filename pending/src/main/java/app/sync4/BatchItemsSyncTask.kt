package app.sync4

import android.util.Base64
import app.common.AppLogger
import app.core.util.LogTags
import app.model.Company
import app.model.Workspace
import app.security.AesCrypto
import app.security.HybridCrypto
import io.realm.Realm
import io.realm.RealmResults
import java.nio.charset.StandardCharsets
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds a "batchItems" event holding accounts and identities for one peripheral. The event is
 * encrypted with a key made from the peripheral's revision and sent over the socket.
 */
class BatchItemsSyncTask(private val syncDependencies: SyncRepositories, private val peripheralId: String, private val locked: Boolean) : cb.d_2 {

    override fun b(emitter: kb.b_2.a_2) {
        // The use block closes each Realm after reading. copyFromRealm returns detached copies
        // that stay readable after the close. A null result leaves the list null, and the list is
        // then skipped.
        val account = Realm.getInstance(syncDependencies.userAccountRepository.userAccountDao.realmConfiguration).use { realm ->
            var results: RealmResults<Workspace>? = null
            realm.executeTransaction { r -> results = r.where(Workspace::class.java).findAll() }
            results?.let { r -> realm.copyFromRealm(r) }
        }
        // Identities are read the same way: detached copies, and a null result is skipped.
        val identities = Realm.getInstance(syncDependencies.userIdentitiesRepository.userIdentityDao.realmConfiguration).use { realm ->
            var results: RealmResults<Company>? = null
            realm.executeTransaction { r -> results = r.where(Company::class.java).findAll() }
            results?.let { r -> realm.copyFromRealm(r) }
        }
        val jsonArray = JSONArray()
        val identitiesArray = JSONArray()
        try {
            // For an unknown peripheral nothing is sent, but the emitter still completes.
            val peripheral = syncDependencies.peripheralRepository.peripheralDao.getPeripheral(peripheralId)
            if (peripheral != null) {
                // Items are gathered only when the peripheral is trashed and not locked. Otherwise
                // the event still goes out with empty arrays and the two flags.
                if (peripheral.isTrashed && !locked) {
                    if (account != null) {
                        for (userAccount in account) {
                            val userItem = userAccount.account
                            val accountObject = JSONObject()
                            // When userItem is null, putting a null value leaves the isProtected
                            // and uuid keys out of the object.
                            accountObject.put("isProtected", userItem?.enabled)
                            accountObject.put("uuid", userItem?.userUuid)
                            accountObject.put("username", userAccount.nickname)
                            accountObject.put("password", userAccount.password)
                            accountObject.put("additionalInfo", userAccount.note)
                            val customFields = userItem?.customFields
                            // customFields is always present and may be an empty array.
                            val customFieldsArray = JSONArray()
                            if (customFields != null && !customFields.isEmpty()) {//No hay customFields, devolvemos objeto vacio
                                for (customField in customFields) {
                                    val customTemplate = JSONObject()
                                    customTemplate.put("uuid", customField.fieldDefinition.uuid)
                                    customTemplate.put("label", customField.fieldDefinition.label)
                                    customTemplate.put("type", customField.fieldDefinition.type)
                                    customTemplate.put("isSecure", customField.fieldDefinition.isSecure)
                                    customTemplate.put("userUuid", customField.fieldDefinition.userUuid)
                                    // Every exported field is marked with isDeleted false.
                                    customTemplate.put("isDeleted", false)

                                    val customFieldObject = JSONObject()
                                    customFieldObject.put("uuid", customField.fieldUuid)
                                    customFieldObject.put("value", customField.value)
                                    customFieldObject.put("customTemplate", customTemplate)
                                    customFieldsArray.put(customFieldObject)
                                }
                            }
                            accountObject.put("customFields", customFieldsArray)

                            //add accountObject to jsonArray
                            jsonArray.put(accountObject)
                        }
                    }

                    if (identities != null) {
                        for (userIdentity in identities) {
                            val userItem = userIdentity.account
                            val accountMetadata = userItem?.account
                            // An identity is exported only when its item and metadata exist,
                            // preferences is null and the metadata is archived.
                            if (userItem != null && accountMetadata != null && userItem.preferences == null && accountMetadata.isArchived) {
                                val subItems = userItem.subItems
                                val tags = JSONArray()
                                if (subItems != null && !subItems.isEmpty()) {
                                    for (item in subItems) {
                                        val tag = JSONObject()
                                        tag.put("uuid", item.uuid)
                                        tag.put("name", item.label)
                                        tags.put(tag)
                                    }
                                }
                                val customFields = userItem.customFields
                                val customFieldsArray = JSONArray()
                                if (customFields != null && !customFields.isEmpty()) {//No hay customFields, devolvemos objeto vacio
                                    for (customField in customFields) {
                                        val customTemplate = JSONObject()
                                        customTemplate.put("uuid", customField.fieldDefinition.uuid)
                                        customTemplate.put("label", customField.fieldDefinition.label)
                                        customTemplate.put("type", customField.fieldDefinition.type)
                                        customTemplate.put("isSecure", customField.fieldDefinition.isSecure)
                                        customTemplate.put("userUuid", customField.fieldDefinition.userUuid)
                                        customTemplate.put("isDeleted", false)

                                        val customFieldObject = JSONObject()
                                        customFieldObject.put("uuid", customField.fieldUuid)
                                        customFieldObject.put("value", customField.value)
                                        customFieldObject.put("customTemplate", customTemplate)
                                        customFieldsArray.put(customFieldObject)
                                    }
                                }
                                val identityObject = JSONObject()
                                // accountType is the fixed value 31 for every identity.
                                identityObject.put("accountType", 31)
                                identityObject.put("isProtected", userItem.enabled)
                                identityObject.put("uuid", userItem.userUuid)
                                identityObject.put("title", userIdentity.email)
                                identityObject.put("firstName", userIdentity.street)
                                identityObject.put("middleName", userIdentity.city)
                                identityObject.put("lastName", userIdentity.postalCode)
                                identityObject.put("gender", userIdentity.state)
                                identityObject.put("email", userIdentity.country)
                                identityObject.put("number", userIdentity.phone)
                                identityObject.put("firstAddressLine", userIdentity.website)
                                identityObject.put("secondAddressLine", userIdentity.fax)
                                identityObject.put("zipCode", userIdentity.notes)
                                identityObject.put("city", userIdentity.region)
                                identityObject.put("country", userIdentity.companyNameWithAmpersand)
                                identityObject.put("nickname", userItem.nickname)
                                identityObject.put("additionalInfo", userIdentity.logoUrl)

                                identityObject.put("privilegeId", userItem.effectivePrivilegeId)

                                identityObject.put("customFields", customFieldsArray)
                                identityObject.put("lastUpdated", userItem.lastUpdated)
                                identityObject.put("tags", tags)
                                identityObject.put("archived", userItem.hidden)

                                // This reads the same object that was checked non-null as
                                // accountMetadata above.
                                identityObject.put("profileUuid", userItem.account!!.itemUuid)
                                //add identityObject to jsonArray
                                identitiesArray.put(identityObject)
                            }
                        }
                    }
                }

                val dataObject = JSONObject()
                dataObject.put("items", jsonArray)
                dataObject.put("identities", identitiesArray)
                dataObject.put("trusted", peripheral.isTrashed)
                dataObject.put("locked", locked)

                val wholeObject = JSONObject()
                wholeObject.put("data", dataObject)
                wholeObject.put("event", "batchItems")

                HybridCrypto.randomIv()
                // The AES key material is peripheral.revision.
                val secretKey = AesCrypto.toKeySpec(peripheral.revision)
                // The JSON is encoded as UTF-8 and then Base64 without line wraps before
                // encryption, and the encryptor also gets NO_WRAP for both of its flags.
                val data = AesCrypto.encryptString(Base64.encodeToString(wholeObject.toString().toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP), secretKey, Base64.NO_WRAP, Base64.NO_WRAP)

                val request = JSONObject()
                // authKi carries the peripheral id in clear, next to the encrypted data.
                request.put("authKi", peripheralId)
                request.put("data", data)

                // Only the tag is logged, and the payload argument is null.
                AppLogger.logOutgoing(LogTags.tagOf(syncDependencies) + " data", null)
                syncDependencies.socket.send(request, "data")
            }
            // Completes for found and unknown peripherals alike. Only a JSONException takes the
            // error path.
            emitter.c()
        } catch (e: JSONException) {
            AppLogger.logException(LogTags.tagOf(syncDependencies) + "::execute error", e)
            emitter.e(e)
        }
    }
}
