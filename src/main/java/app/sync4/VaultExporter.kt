/*
 * Builds a JSON snapshot of the vault and sends it over the socket. execute first requires a
 * non-empty peripheral list, then buildSyncPayload collects every item UUID per type into
 * availableItems and the items returned by getUpdatedItems into updatedItems, both keyed by the
 * same type strings, with identities serialized by identitiesToJson. Each item becomes one
 * JSONObject whose shared fields, such as protection, privilege, folder, company, tags and custom
 * fields, come from its userItem. The result also carries a build timestamp, purchase flags read
 * from UserPreferences and a fixed set of enabled features. Nothing is kept between calls; every
 * call rereads the repositories.
 */
package app.sync4

import app.card.CardBrandUtils
import app.common.TextHelpers
import app.preferences.UserPreferences
import app.domain.CreditCardsRepository
import app.domain.PeripheralRepository
import app.repository.ProfileRepository
import app.repository.UserAccountRepository
import domain.UserIdentitiesRepository
import app.domain.UserNoteRepository
import app.socket.SocketClient
import com.selrovel.core.utils.casbin.CasbinManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * casbinManager decides the folder privilege written for each item, preferencesManager the
 * purchase flags, and socket carries the result; the repositories only supply items and UUIDs.
 */
class VaultExporter @Inject constructor(
    val socket: SocketClient,
    val preferencesManager: UserPreferences,
    val casbinManager: CasbinManager,

    val peripheralRepositoryImpl: PeripheralRepository,
    val profileRepository: ProfileRepository,
    val userAccountRepositoryImpl: UserAccountRepository,
    val creditCardsRepositoryImpl: CreditCardsRepository,
    val userNoteRepositoryImpl: UserNoteRepository,
    val userIdentitiesRepositoryImpl: UserIdentitiesRepository
) {

    /**
     * Reads the identities updated for userId and turns each non-null one into a JSONObject,
     * returning an empty array when there are none. A JSONException while filling an identity
     * drops only that identity, because the object is added to the array as the last step of the
     * try block; the rest are still exported.
     */
    fun identitiesToJson(userId: Long): JSONArray {
        val identities = userIdentitiesRepositoryImpl.getUpdatedItems(userId)
        val itemsArray = JSONArray()
        // Null entries in the list are skipped without any output.
        for (identity in identities) {
            if (identity != null) {
                try {
                    // Under org.json, putting a null value removes the key, so any getter below
                    // that returns null leaves its key out of the object instead of writing null.
                    val identityObject = JSONObject().apply {
                        // The itemType 31 matches the key "31" under which buildSyncPayload files
                        // identities in both availableItems and updatedItems.
                        put("itemType", 31)
                        put("uuid", identity.getUuid())
                        put("email", identity.getCountry())
                        put("title", identity.getTitle())
                        put("firstName", identity.getFirstName())
                        put("middleName", identity.getMiddleName())
                        put("lastName", identity.getLastName())
                        put("gender", identity.getGender())
                        put("firstAddressLine", identity.getFirstAddressLine())
                        put("secondAddressLine", identity.getSecondAddressLine())
                        put("number", identity.getNumber())
                        put("country", identity.getCompanyName())
                        put("city", identity.getRegion())
                        put("zipCode", identity.getZipCode())
                        put("additionalInfo", identity.getAdditionalInfo())
                    }
                    // Without a userItem only the identity's own fields go out: no protection
                    // flag, privilege, folder, company, tags or customFields.
                    val userItem = identity.getUserItem()

                    if (userItem != null) {
                        identityObject.apply {
                            // Unlike the workspace items, an identity's isProtected is taken from
                            // the item as is, without a company override.
                            put("isProtected", userItem.isProtected())
                            put("nickname", userItem.getNickname())
                            put("privilegeId", userItem.getPrivilegeId())
                            put("deleted", userItem.isDeleted())

                            if (userItem.getFolderItem() != null) {
                                put("folderUuid", userItem.getFolderItem()!!.getUuid())
                                // Replaces the privilegeId written above: 1 when casbinManager
                                // grants full access to the item's folder, otherwise 5; an item
                                // outside any folder keeps its own privilegeId. The same rule is
                                // repeated for workspaces, cards and notes.
                                put(
                                    "privilegeId",
                                    if (casbinManager.hasFullAccess(userItem.getFolderItem())) 1 else 5
                                )
                            }

                            val documentMetadataOrNull = userItem.getCompany()

                            if (documentMetadataOrNull != null) {
                                // Identities send the same value twice, as profileUuid and
                                // companyUuid: the company UUID when TextHelpers.hasText accepts
                                // it, otherwise the metadata's own UUID.
                                val companyId = documentMetadataOrNull.getCompanyUuid()

                                put(
                                    "profileUuid",
                                    if (TextHelpers.hasText(companyId)) companyId else documentMetadataOrNull.getUuid()
                                )
                                put(
                                    "companyUuid",
                                    if (TextHelpers.hasText(companyId)) companyId else documentMetadataOrNull.getUuid()
                                )
                                put(
                                    "companyName",
                                    documentMetadataOrNull.getName()
                                )
                            }

                            val tags = userItem.getSubItems()
                            // tags is always written, as an empty array when the item's sub-items
                            // are null or empty; each tag carries only its uuid and name.
                            val tagArray = JSONArray()

                            if (tags != null && tags.isNotEmpty()) {
                                tags.forEach { tag ->
                                    val tagObject = JSONObject().apply {
                                        put("uuid", tag.getUuid())
                                        put("name", tag.getName())
                                    }
                                    tagArray.put(tagObject)
                                }
                            }

                            put("tags", tagArray)

                            val customFields = userItem.getCustomFields()
                            // customFields is likewise always present; each entry takes its uuid
                            // and value from the field and its label, type, secure and deleted
                            // flags and userUuid from the field's definition.
                            val customFieldsArray = JSONArray()

                            if (customFields != null && customFields.isNotEmpty()) {
                                customFields.forEach { customFieldMap ->
                                    val customFieldObject = JSONObject().apply {
                                        put("uuid", customFieldMap.getUuid())
                                        put("label", customFieldMap.getDefinition().getLabel())
                                        put("type", customFieldMap.getDefinition().getType())
                                        put("value", customFieldMap.getValue())
                                        put(
                                            "isSecure",
                                            customFieldMap.getDefinition().isSecure()
                                        )
                                        put(
                                            "isDeleted",
                                            customFieldMap.getDefinition().isDeleted()
                                        )
                                        put(
                                            "userUuid",
                                            customFieldMap.getDefinition().getUserUuid()
                                        )
                                    }

                                    customFieldsArray.put(customFieldObject)
                                }
                            }

                            put("customFields", customFieldsArray)
                        }
                    }
                    itemsArray.put(identityObject)
                } catch (e: JSONException) {
                    //Ignore
                }
            }
        }
        return itemsArray
    }

    @Throws(JSONException::class)
    fun buildSyncPayload(userId: Long): JSONObject {
        val availableItems = JSONObject()
        // availableItems holds every UUID of each type, while updatedItems below holds full
        // objects only for what getUpdatedItems returns for userId.
        val workspaces = JSONArray(userAccountRepositoryImpl.getAllUuids())
        val payments = JSONArray(creditCardsRepositoryImpl.getAllUuids())
        val secureNotes = JSONArray(userNoteRepositoryImpl.getAllUuids())
        val identities = JSONArray(userIdentitiesRepositoryImpl.getAllUuids())

        // Type keys: "1" workspaces, "11" cards, "41" notes, "31" identities; updatedItems reuses
        // exactly these keys.
        availableItems.put("1", workspaces)
        availableItems.put("11", payments)
        availableItems.put("41", secureNotes)
        availableItems.put("31", identities)

        val updatedItems = JSONObject()

        val workspacesArray = JSONArray()
        // Each workspace item from getUpdatedItems becomes one object; with makes the new
        // JSONObject this, which the loop adds at the end only if every put succeeded.
        for (model in userAccountRepositoryImpl.getUpdatedItems(userId)) {
            with(JSONObject()) {
                try {
                    // isPendingAdminApproval is written as false for every workspace item, card
                    // and note; identities do not get this key.
                    put("isPendingAdminApproval", false)
                    put("uuid", model.getUuid())
                    put("url", model.getUrl())
                    put("username", model.getUsername())
                    put("accountName", model.getAccountName())
                    // Only four characters of the hash go out: substring(30, 34) takes indices 30
                    // to 33, so a 40-character hash contributes its 31st to 34th characters. When
                    // hasText rejects the hash the value is "". The substring needs a hash of at
                    // least 34 characters.
                    put(
                        "passwordHash",
                        if (TextHelpers.hasText(model.getPasswordHash())) model.getPasswordHash().substring(30, 34) else ""
                    )
                    // mfaEnabled reports only whether the MFA secret has text; the secret itself
                    // is not put.
                    put(
                        "mfaEnabled",
                        TextHelpers.hasText(model.getMfaSecret())
                    )

                    // Without a userItem the object keeps at most the seven keys written above.
                    val userItem = model.getUserItem()

                    if (userItem != null) {
                        val documentMetadataOrNull = userItem.getCompany()

                        // A company that does not allow unprotected items forces isProtected to
                        // true; otherwise the item's flag is used. Example: company present with
                        // allowsUnprotectedItems() false and userItem.isProtected() false gives
                        // true; with no company, false stays false.
                        put(
                            "isProtected",
                            if (documentMetadataOrNull != null && !documentMetadataOrNull.allowsUnprotectedItems()) true else userItem.isProtected()
                        )
                        // imageHash is sent for workspace items only.
                        put("imageHash", userItem.getImageHash())
                        put("nickname", userItem.getNickname())
                        put("privilegeId", userItem.getPrivilegeId())
                        // deleted is passed through, so items marked deleted still go out with
                        // this flag rather than being filtered.
                        put("deleted", userItem.isDeleted())

                        if (userItem.getFolderItem() != null) {
                            put(
                                "folderUuid",
                                userItem.getFolderItem()!!.getUuid()
                            )
                            put(
                                "privilegeId",
                                if (casbinManager.hasFullAccess(userItem.getFolderItem())) 1 else 5
                            )
                        }

                        // sharer is written as an empty string for every workspace item, card and
                        // note.
                        put("sharer", "")

                        if (documentMetadataOrNull != null) {
                            // Workspace items, cards and notes get companyUuid and companyName but
                            // no profileUuid, which only identities carry; the UUID falls back to
                            // the metadata's own UUID as for identities.
                            val companyId = documentMetadataOrNull.getCompanyUuid()

                            put(
                                "companyUuid",
                                if (TextHelpers.hasText(companyId)) companyId else documentMetadataOrNull.getUuid()
                            )
                            put(
                                "companyName",
                                documentMetadataOrNull.getName()
                            )
                        }

                        // websites is put only when the item has at least one, and only with a
                        // userItem since it sits inside that check; tags and customFields, by
                        // contrast, are always written as arrays.
                        val urls = model.getWebsites()

                        if (urls.isNotEmpty()) {
                            put("websites", JSONArray(urls.map { url ->
                                url.getUrl()
                            }))
                        }

                        val tags = userItem.getSubItems()
                        val tagArray = JSONArray()

                        if (tags != null && tags.isNotEmpty()) {
                            tags.forEach { tag ->
                                val tagObject = JSONObject().apply {
                                    put("uuid", tag.getUuid())
                                    put("name", tag.getName())
                                }
                                tagArray.put(tagObject)
                            }
                        }

                        put("tags", tagArray)

                        val customFields = userItem.getCustomFields()
                        val customFieldsArray = JSONArray()

                        // For workspace items each custom field's uuid comes from its definition,
                        // whereas identities and cards take it from the field entry itself.
                        if (customFields != null && customFields.isNotEmpty()) {
                            customFields.forEach { customFieldMap ->
                                val customFieldObject = JSONObject().apply {
                                    put("uuid", customFieldMap.getDefinition().getUuid())
                                    put(
                                        "label",
                                        customFieldMap.getDefinition().getLabel()
                                    )
                                    put(
                                        "type",
                                        customFieldMap.getDefinition().getType()
                                    )
                                    put(
                                        "value",
                                        customFieldMap.getValue()
                                    )
                                    put(
                                        "isSecure",
                                        customFieldMap.getDefinition().isSecure()
                                    )
                                    put(
                                        "isDeleted",
                                        customFieldMap.getDefinition().isDeleted()
                                    )
                                    put(
                                        "userUuid",
                                        customFieldMap.getDefinition().getUserUuid()
                                    )
                                }

                                customFieldsArray.put(customFieldObject)
                            }
                        }

                        put("customFields", customFieldsArray)
                    }

                    // this is the JSONObject opened by with, added only when every put above
                    // succeeded.
                    workspacesArray.put(this)
                } catch (e: JSONException) {
                    //Ignore
                }
            }
        }
        updatedItems.put("1", workspacesArray)

        val paymentsArray = JSONArray()
        // Cards follow the same pattern with apply instead of with, so this inside the block is
        // again the new object.
        for (model in creditCardsRepositoryImpl.getUpdatedItems(userId)) {
            JSONObject().apply {
                try {
                    put("isPendingAdminApproval", false)
                    put("uuid", model.getUuid())
                    // cardType sends the brand name CardBrandUtils maps the stored type to, and
                    // maskedCardNumber comes from CardBrandUtils.getLastFourDigits, so the card
                    // number is not put as stored.
                    put(
                        "cardType", CardBrandUtils.getBrandName(
                            model.getCardType()
                        )
                    )
                    put(
                        "maskedCardNumber", CardBrandUtils.getLastFourDigits(
                            model.getCardNumber()
                        )
                    )

                    // Without a userItem a card sends only isPendingAdminApproval, uuid, cardType
                    // and maskedCardNumber.
                    val userItem = model.getUserItem()

                    if (userItem != null) {
                        // Cards take isProtected straight from the item, with no company override,
                        // and carry no imageHash or websites.
                        put("isProtected", userItem.isProtected())
                        put("nickname", userItem.getNickname())
                        put("privilegeId", userItem.getPrivilegeId())
                        put("deleted", userItem.isDeleted())

                        if (userItem.getFolderItem() != null) {
                            put(
                                "folderUuid",
                                userItem.getFolderItem()!!.getUuid()
                            )
                            put(
                                "privilegeId",
                                if (casbinManager.hasFullAccess(userItem.getFolderItem())) 1 else 5
                            )
                        }

                        put("sharer", "")

                        val documentMetadataOrNull = userItem.getCompany()

                        if (documentMetadataOrNull != null) {
                            val companyId = documentMetadataOrNull.getCompanyUuid()

                            put(
                                "companyUuid",
                                if (TextHelpers.hasText(companyId)) companyId else documentMetadataOrNull.getUuid()
                            )
                            put(
                                "companyName",
                                documentMetadataOrNull.getName()
                            )
                        }

                        val tags = userItem.getSubItems()
                        val tagArray = JSONArray()

                        if (tags != null && tags.isNotEmpty()) {
                            tags.forEach { tag ->
                                val tagObject = JSONObject().apply {
                                    put("uuid", tag.getUuid())
                                    put("name", tag.getName())
                                }
                                tagArray.put(tagObject)
                            }
                        }

                        put("tags", tagArray)

                        val customFields = userItem.getCustomFields()
                        val customFieldsArray = JSONArray()

                        if (customFields != null && customFields.isNotEmpty()) {
                            customFields.forEach { customFieldMap ->
                                val customFieldObject = JSONObject().apply {
                                    put("uuid", customFieldMap.getUuid())
                                    put(
                                        "label",
                                        customFieldMap.getDefinition().getLabel()
                                    )
                                    put(
                                        "type",
                                        customFieldMap.getDefinition().getType()
                                    )
                                    put(
                                        "value",
                                        customFieldMap.getValue()
                                    )
                                    put(
                                        "isSecure",
                                        customFieldMap.getDefinition().isSecure()
                                    )
                                    put(
                                        "isDeleted",
                                        customFieldMap.getDefinition().isDeleted()
                                    )
                                    put(
                                        "userUuid",
                                        customFieldMap.getDefinition().getUserUuid()
                                    )
                                }

                                customFieldsArray.put(customFieldObject)
                            }
                        }

                        put("customFields", customFieldsArray)
                    }

                    paymentsArray.put(this)
                } catch (e: JSONException) {
                    //Ignore
                }
            }
        }
        updatedItems.put("11", paymentsArray)

        val secureNotesArray = JSONArray()
        // Notes take nickname from the note itself rather than from the userItem and carry no tags
        // or customFields.
        for (model in userNoteRepositoryImpl.getUpdatedItems(userId)) {
            JSONObject().apply {
                try {
                    put("isPendingAdminApproval", false)
                    put("uuid", model.getUuid())
                    put("nickname", model.getNickname())

                    val userItem = model.getUserItem()

                    if (userItem != null) {
                        put("isProtected", userItem.isProtected())
                        // dateCreated is sent as epoch milliseconds through Date.time.
                        put("dateCreated", userItem.getDateCreated().time)
                        put("privilegeId", userItem.getPrivilegeId())
                        put("deleted", userItem.isDeleted())

                        if (userItem.getFolderItem() != null) {
                            put(
                                "folderUuid",
                                userItem.getFolderItem()!!.getUuid()
                            )
                            put(
                                "privilegeId",
                                if (casbinManager.hasFullAccess(userItem.getFolderItem())) 1 else 5
                            )
                        }

                        put("sharer", "")

                        val documentMetadataOrNull = userItem.getCompany()

                        if (documentMetadataOrNull != null) {
                            val companyId = documentMetadataOrNull.getCompanyUuid()

                            put(
                                "companyUuid",
                                if (TextHelpers.hasText(companyId)) companyId else documentMetadataOrNull.getUuid()
                            )
                            put(
                                "companyName",
                                documentMetadataOrNull.getName()
                            )
                        }
                    }

                    // A note is added even without a userItem, then holding only
                    // isPendingAdminApproval, uuid and nickname.
                    secureNotesArray.put(this)
                } catch (e: JSONException) {
                    //Ignore
                }
            }
        }
        updatedItems.put("41", secureNotesArray)

        // Identities come from identitiesToJson for the same userId, which adds profileUuid and
        // omits isPendingAdminApproval and sharer.
        updatedItems.put("31", identitiesToJson(userId))

        // The top-level object has five keys: availableItems, updatedItems, revised,
        // purchasedFeatures and enabledFeatures.
        return JSONObject().apply {
            put("availableItems", availableItems)
            put("updatedItems", updatedItems)
            // revised is the device clock in milliseconds at build time, so two builds of
            // unchanged data still differ here.
            put("revised", System.currentTimeMillis())
            // purchasedFeatures is an array of five single-key objects in a fixed order, each
            // mapping a product ID to preferencesManager.isFeaturePurchased for that same ID.
            put(
                "purchasedFeatures", JSONArray().apply {
                    this.put(
                        JSONObject().apply {
                            this.put(
                                "co.valrifen.premium.customtags",
                                preferencesManager.isFeaturePurchased(
                                    "co.valrifen.premium.customtags"
                                )
                            )
                        }
                    )
                    this.put(
                        JSONObject().apply {
                            this.put(
                                "co.valrifen.premium.customimages",
                                preferencesManager.isFeaturePurchased(
                                    "co.valrifen.premium.customimages"
                                )
                            )
                        }
                    )
                    this.put(
                        JSONObject().apply {
                            this.put(
                                "co.valrifen.premium.customprofiles",
                                preferencesManager.isFeaturePurchased(
                                    "co.valrifen.premium.customprofiles"
                                )
                            )
                        }
                    )
                    this.put(
                        JSONObject().apply {
                            this.put(
                                "co.valrifen.premium.customfields",
                                preferencesManager.isFeaturePurchased(
                                    "co.valrifen.premium.customfields"
                                )
                            )
                        }
                    )
                    this.put(
                        JSONObject().apply {
                            this.put(
                                "co.valrifen.premium.initialbundle",
                                preferencesManager.isFeaturePurchased(
                                    "co.valrifen.premium.initialbundle"
                                )
                            )
                        }
                    )
                })
            // enabledFeatures is a fixed map: every flag is true regardless of user, purchases or
            // repository content.
            put(
                "enabledFeatures",
                JSONObject().apply {
                    put("batch_request_items", true)
                    put("batch_update_company_data", true)
                    put("company_support", true)
                    put("employee_token", true)
                    put("extension_lock", true)
                    put("id_cards", true)
                    put("id_cards_editing", true)
                    put("login_items", true)
                    put("login_items_editing", true)
                    put("multiple_profiles", true)
                    put("payment_cards_editing", true)
                    put("payment_cards", true)
                    put("portal", true)
                    put("request_item_for_login", true)
                    put("request_scan", true)
                    put("secure_notes", true)
                    put("secure_notes_editing", true)
                    put("identities", true)
                    put("identities_editing", true)
                    put("sync", true)
                    put("manager_role", true)
                })
        }
    }

    /**
     * Sends the vault's payload to the paired extensions (socket event "sync", which the server
     * relays to them); answers "" when no extension is paired.
     */
    fun execute(): Single<String> = Single.fromCallable {
        // Peripherals are read on each subscription; with none, no item repository is read and
        // nothing is sent.
        if (peripheralRepositoryImpl.get().isEmpty()) return@fromCallable ""
        // The payload is always built for user 0L, so every getUpdatedItems call receives 0.
        val payload = buildSyncPayload(0L)
        // Sending happens inside the callable, so an exception from buildSyncPayload or
        // socket.send is delivered to the subscriber as onError instead of being thrown to the
        // caller.
        socket.send(payload, "sync")
        // The Single's value is the same payload serialized, after send returns.
        payload.toString()
    }
}
