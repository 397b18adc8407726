/*
 * Builds one JSON sync payload covering four item kinds: accounts, cards, notes and identities.
 * buildPayload first puts every stored item of each kind under availableItems. It then puts the
 * items from each kind's updated-since query under updatedItems, using the same numeric key for
 * each kind in both maps. Accounts, cards and notes are turned into JSON field by field, reading
 * the pending-request lookup and the folder permission check through the injected handler objects.
 * Identities come ready-made from the exporter, and the top level adds a build timestamp,
 * per-product premium flags and a fixed map of enabled features.
 */
package app.sync

import app.card.CardBrandUtils
import app.common.AppLogger
import app.common.StringUtils
import app.core.util.LogTags
import app.data.CreditCardsRepository
import app.data.UserAccountRepository
import app.data.UserIdentitiesRepository
import app.data.UserNoteRepository
import app.model.CustomField
import app.model.Identity
import app.preferences.UserPreferences
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The three handler-typed parameters used for accounts, cards and notes serve only as holders:
 * buildPayload reads their repository and casbinManager properties directly and calls no methods
 * on them, while the identity exporter is used only through export.
 */
class SyncPayloadBuilder @Inject constructor(
    val userAccountRepository: UserAccountRepository,
    val creditCardRepository: CreditCardsRepository,
    val userNoteRepository: UserNoteRepository,
    val userIdentitiesRepository: UserIdentitiesRepository,
    val preferencesManager: UserPreferences,
    val getLastUpdatedAccountsJson: PendingRequestHandler,
    val getLastUpdatedCardsJson: PaymentSyncHandler,
    val getLastUpdatedNotesJson: GetLastUpdatedNotesJson,
    val getLastUpdatedIdentitiesJson: IdentityExporter,
) {

    /**
     * Runs synchronously on the calling thread and queries both the builder's own repositories and
     * the repositories held by the handlers. A JSONException on a single item is caught inside its
     * loop, so one bad item does not abort the payload.
     */
    fun buildPayload(): JSONObject {
        val accounts = userAccountRepository.allAccounts
        val cards = creditCardRepository.allCards
        val notes = userNoteRepository.allNotes
        val identities = userIdentitiesRepository.allIdentities

        // The lists from the repositories go in with no per-field mapping, and each kind keeps the
        // same key here as in updatedItems, so the two maps line up key by key.
        val availableItems = JSONObject().apply {
            put("1", JSONArray(accounts))
            put("11", JSONArray(cards))
            put("41", JSONArray(notes))
            put("31", JSONArray(identities))
        }

        // The account, card and note queries each pass 0 as the since-value, so which items come
        // back depends only on how each repository treats that lower bound.
        val updatedItems = JSONObject().apply {
            // UPDATED ACCOUNTS
            val updatedAccounts = getLastUpdatedAccountsJson.userAccountRepository.getAccountsUpdatedSince(0L)
            val accountList = JSONArray()
            for (item in updatedAccounts) {
                val accountObject = JSONObject()
                // The try covers the whole item, so a JSONException from any put skips
                // accountList.put for that account; the error is logged and the loop moves on to
                // the next account.
                try {
                    // A missing account uuid is looked up as an empty string, and the flag is true
                    // whenever the lookup returns any request at all.
                    val accountPendingRequest = getLastUpdatedAccountsJson.pendingRequestRepository.findByUserUuid(item.account?.uuid ?: "")
                    accountObject.put("isPendingAdminApproval", accountPendingRequest != null)
                    accountObject.put("uuid", item.rawUuid)
                    accountObject.put("url", item.accountId)
                    accountObject.put("username", item.nickname)
                    accountObject.put("accountName", item.baseName)
                    // A non-empty hash is cut down to the four characters at indices 30 through
                    // 33, and a null or empty hash becomes an empty string.
                    val passwordHash = if ((item.passwordHash?.length ?: 0) > 0) {
                        item.passwordHash?.subSequence(30, 34).toString()
                    } else ""
                    accountObject.put("passwordHash", passwordHash)
                    // mfaEnabled is true only when twoFactAuthToken is non-null and has at least
                    // one character.
                    accountObject.put("mfaEnabled", (item.twoFactAuthToken?.length ?: 0) > 0)
                    // The websites key is written only for a non-null, non-empty list, and holds
                    // each entry's value in list order.
                    if (item.websites?.isNotEmpty() == true) {
                        val websites = ArrayList<String>()
                        for (f in item.websites!!) {
                            websites.add(f.value)
                        }
                        accountObject.put("websites", JSONArray(websites))
                    }

                    // Every field below depends on the linked share item, so without one the
                    // object has no tags or customFields key and carries only the fields written
                    // above.
                    item.account?.let { shareItem ->
                        accountObject.put("isProtected", shareItem.account?.isArchived ?: shareItem.enabled)
                        accountObject.put("imageHash", shareItem.token)
                        accountObject.put("nickname", shareItem.nickname)
                        accountObject.put("privilegeId", shareItem.effectivePrivilegeId)
                        accountObject.put("deleted", shareItem.shared)
                        shareItem.folderItem?.also { folder ->
                            accountObject.put("folderUuid", folder.folderUuid)
                            // For an item in a folder, this replaces the privilegeId written a few
                            // lines earlier: it becomes 1 when casbinManager allows the folder and
                            // 5 otherwise.
                            accountObject.put("privilegeId", if(getLastUpdatedAccountsJson.casbinManager.isAllowedFolder(shareItem.folderItem)) 1 else 5)
                        }
                        // sharer falls back to an empty string when preferences or its sourceItem
                        // is null.
                        accountObject.put("sharer", shareItem.preferences?.sourceItem?.uuid ?: "")
                        // The company fields are written only when the nested account exists, and
                        // companyUuid prefers mimeType when StringUtils.hasText accepts it,
                        // falling back to itemUuid.
                        shareItem.account?.let { account ->
                            accountObject.put("companyUuid", if (StringUtils.hasText(account.mimeType)) account.mimeType else account.itemUuid)
                            accountObject.put("companyName", account.name)
                        }

                        // The tags key is always written for a linked item, even as an empty
                        // array, and each sub-item becomes a uuid and name pair.
                        val tagArray = JSONArray()
                        shareItem.subItems?.let { subItems ->
                            if (subItems.isNotEmpty()) {
                                for (subItem in subItems) {
                                    val identity: Identity = subItem
                                    val tagObject = JSONObject()
                                    tagObject.put("uuid", identity.uuid)
                                    tagObject.put("name", identity.label)
                                    tagArray.put(tagObject)
                                }
                            }
                        }
                        accountObject.put("tags", tagArray)

                        val customFieldArray = JSONArray()
                        shareItem.customFields?.let { customFields ->
                            if (customFields.isNotEmpty()) {
                                for (field in customFields) {
                                    // Fields without a definition are skipped, and here the JSON
                                    // uuid comes from the definition, while the card branch takes
                                    // it from the field's own fieldUuid.
                                    val definition = (field as CustomField).fieldDefinition ?: continue
                                    val customField = JSONObject()
                                    customField.put("uuid", definition.uuid)
                                    customField.put("label", definition.label)
                                    customField.put("type", definition.type)
                                    customField.put("value", field.value)
                                    customField.put("isSecure", definition.isSecure)
                                    customField.put("isDeleted", definition.isDeleted)
                                    customField.put("userUuid", definition.userUuid)
                                    customFieldArray.put(customField)
                                }
                                // customFields is written only when the source list is non-empty,
                                // so it can still end up an empty array if every field lacked a
                                // definition.
                                accountObject.put("customFields", customFieldArray)
                            }
                        }
                    }
                    accountList.put(accountObject)
                } catch (e: JSONException) {
                    AppLogger.logException(LogTags.tagFor(getLastUpdatedAccountsJson) + "::execute JSONException", e)
                }
            }
            put("1", accountList)

            // UPDATED CARDS
            val updatedCardsList = getLastUpdatedCardsJson.creditCardRepository.getCardsUpdatedSince(0L)
            val cardList = JSONArray()
            for (card in updatedCardsList) {
                val cardObject = JSONObject()
                // shouldAdd starts true and any caught JSONException clears it. Later blocks still
                // run and keep filling cardObject, but the card is left out of cardList at the
                // end.
                var shouldAdd = true
                // Null entries in the updated list are skipped silently.
                if (card != null) {
                    try {
                        val cardPendingRequest = getLastUpdatedCardsJson.pendingRequestRepository.findByUserUuid(card.account?.uuid ?: "")
                        cardObject.put("isPendingAdminApproval", cardPendingRequest != null)
                        cardObject.put("uuid", card.rawUuid)
                        cardObject.put("cardType", CardBrandUtils.getBrandName(card.valueHash))
                        cardObject.put("maskedCardNumber", CardBrandUtils.getLastFourDigits(card.value))
                    } catch (ignored: JSONException) {
                        shouldAdd = false
                    }
                    // When the basic fields failed, none of the account-linked fields are
                    // attempted.
                    if (shouldAdd) {
                        if (card.account != null) {
                            try {
                                cardObject.put("isProtected", card.account!!.enabled)
                                cardObject.put("nickname", card.account!!.nickname)
                                cardObject.put("privilegeId", card.account!!.effectivePrivilegeId)
                                cardObject.put("deleted", card.account!!.shared)
                            } catch (ex: JSONException) {
                                shouldAdd = false
                            }
                            if (card.account!!.folderItem != null) {
                                try {
                                    cardObject.put("folderUuid", card.account!!.folderItem!!.folderUuid)
                                    // As in the account branch, a folder replaces privilegeId with
                                    // 1 when casbinManager allows the folder and with 5 when it
                                    // does not.
                                    cardObject.put("privilegeId", if(getLastUpdatedCardsJson.casbinManager.isAllowedFolder(card.account!!.folderItem)) 1 else 5)
                                } catch (ex: JSONException) {
                                    shouldAdd = false
                                }
                            }
                            try {
                                if (card.account!!.preferences == null) {
                                    cardObject.put("sharer", "")
                                } else {
                                    cardObject.put("sharer", card.account!!.preferences!!.sourceItem?.uuid ?: "")
                                }
                            } catch (ignored: JSONException) {
                                shouldAdd = false
                            }
                            // The company fields, tags and custom fields share one try, so a
                            // failure in any of them drops the whole card.
                            try {
                                card.account!!.account?.let { account ->
                                    cardObject.put("companyUuid", if (StringUtils.hasText(account.mimeType)) account.mimeType else account.itemUuid)
                                    cardObject.put("companyName", account.name)
                                }
                                val tagArray = JSONArray()
                                card.account!!.subItems?.let { subItems ->
                                    if (subItems.isNotEmpty()) {
                                        for (subItem in subItems) {
                                            val identity: Identity = subItem
                                            val tagObject = JSONObject()
                                            tagObject.put("uuid", identity.uuid)
                                            tagObject.put("name", identity.label)
                                            tagArray.put(tagObject)
                                        }
                                    }
                                }
                                cardObject.put("tags", tagArray)

                                val customFieldArray = JSONArray()
                                card.account!!.customFields?.let { customFields ->
                                    if (customFields.isNotEmpty()) {
                                        for (field in customFields) {
                                            val customField: CustomField? = field
                                            // Null fields and fields without a definition are
                                            // skipped.
                                            if(customField != null && customField.fieldDefinition != null){
                                                val customFieldObject = JSONObject()
                                                customFieldObject.put("uuid", customField.fieldUuid)
                                                customFieldObject.put("label", customField.fieldDefinition.label)
                                                customFieldObject.put("type", customField.fieldDefinition.type)
                                                customFieldObject.put("value", customField.value)
                                                customFieldObject.put("isSecure", customField.fieldDefinition.isSecure)
                                                customFieldObject.put("isDeleted", customField.fieldDefinition.isDeleted)
                                                customFieldObject.put("userUuid", customField.fieldDefinition.userUuid)
                                                customFieldArray.put(customFieldObject)
                                            }
                                        }
                                    }
                                }
                                // Unlike the account branch, customFields is written for a linked
                                // card even when the array is empty.
                                cardObject.put("customFields", customFieldArray)
                            } catch (ignored: JSONException) {
                                shouldAdd = false
                            }
                        }
                        if (shouldAdd) {
                            cardList.put(cardObject)
                        }
                    }
                }
            }
            put("11", cardList)

            // UPDATED NOTES
            val updatedNotesList = getLastUpdatedNotesJson.userNoteRepository.getNotesUpdatedSince(0L)
            val noteList = JSONArray()
            for (note in updatedNotesList) {
                val noteObject = JSONObject()
                // Null notes are skipped. A JSONException anywhere in a note drops it without any
                // log entry, unlike the account loop.
                if (note != null) {
                    try {
                        val notePendingRequest = getLastUpdatedNotesJson.pendingRequestRepository.findByUserUuid(note.user?.uuid ?: "")
                        noteObject.put("isPendingAdminApproval", notePendingRequest != null)
                        noteObject.put("uuid", note.itemUuid)
                        noteObject.put("nickname", note.title)
                        // Without a user, the note carries only the pending flag, uuid and
                        // nickname.
                        if (note.user != null) {
                            noteObject.put("isProtected", note.user!!.enabled)
                            noteObject.put("dateCreated", note.user!!.createdAt.time)
                            noteObject.put("privilegeId", note.user!!.effectivePrivilegeId)
                            noteObject.put("deleted", note.user!!.shared)
                            note.user!!.folderItem?.also { folder ->
                                noteObject.put("folderUuid", folder.folderUuid)
                                // When the note sits in a folder, this replaces the privilegeId
                                // from the user with 1 or 5, depending on casbinManager's answer
                                // for that folder.
                                noteObject.put("privilegeId", if(getLastUpdatedNotesJson.casbinManager.isAllowedFolder(note.user!!.folderItem)) 1 else 5)
                            }
                            if (note.user!!.preferences == null) {
                                noteObject.put("sharer", "")
                            } else {
                                noteObject.put("sharer", note.user!!.preferences!!.sourceItem?.uuid ?: "")
                            }
                            note.user!!.account?.let { acc ->
                                noteObject.put("companyUuid", if (StringUtils.hasText(acc.mimeType)) acc.mimeType else acc.itemUuid)
                                noteObject.put("companyName", acc.name)
                            }
                        }
                        noteList.put(noteObject)
                    } catch (ignored: JSONException) {

                    }
                }
            }
            put("41", noteList)

            // UPDATED IDENTITIES
            val updatedIdentityList = getLastUpdatedIdentitiesJson.export()
            // Whatever export returns is stored as is under the identity key, without any mapping
            // here.
            put("31", updatedIdentityList)
        }

        // revised is the build time in milliseconds since the epoch, taken when this object is
        // assembled, after all item queries have finished.
        return JSONObject().apply {
            put("availableItems", availableItems)
            put("updatedItems", updatedItems)
            put("revised", System.currentTimeMillis())
            
            // PURCHASED FEATURES
            val purchasedFeatures = JSONArray()
            // purchasedFeatures is an array of one-key objects, and each one pairs a product id
            // with the boolean that isPremiumFeatureEnabled returns.
            val featureCustomTags = JSONObject()
            featureCustomTags.put("co.valrifen.premium.customtags", preferencesManager.isPremiumFeatureEnabled("co.valrifen.premium.customtags"))
            purchasedFeatures.put(featureCustomTags)
            val featureCustomImages = JSONObject()
            featureCustomImages.put("co.valrifen.premium.customimages", preferencesManager.isPremiumFeatureEnabled("co.valrifen.premium.customtags"))
            purchasedFeatures.put(featureCustomImages)
            val featureCustomProfiles = JSONObject()
            featureCustomProfiles.put("co.valrifen.premium.customprofiles", preferencesManager.isPremiumFeatureEnabled("co.valrifen.premium.customprofiles"))
            purchasedFeatures.put(featureCustomProfiles)
            val featureCustomFields = JSONObject()
            featureCustomFields.put("co.valrifen.premium.customfields", preferencesManager.isPremiumFeatureEnabled("co.valrifen.premium.customfields"))
            purchasedFeatures.put(featureCustomFields)
            val featureInitialBundle = JSONObject()
            featureInitialBundle.put("co.valrifen.premium.initialbundle", preferencesManager.isPremiumFeatureEnabled("co.valrifen.premium.initialbundle"))
            purchasedFeatures.put(featureInitialBundle)  
            put("purchasedFeatures", purchasedFeatures)
            
            // ENABLED FEATURES
            val enabledFeatures = JSONObject()
            // enabledFeatures is a fixed map with every listed feature set to true, and nothing
            // here reads settings or preferences.
            enabledFeatures.put("batch_request_items", true)
            enabledFeatures.put("batch_update_company_data", true)
            enabledFeatures.put("company_support", true)
            enabledFeatures.put("employee_token", true)
            enabledFeatures.put("extension_lock", true)
            enabledFeatures.put("id_cards", true)
            enabledFeatures.put("id_cards_editing", true)
            enabledFeatures.put("login_items", true)
            enabledFeatures.put("login_items_editing", true)
            enabledFeatures.put("multiple_profiles", true)
            enabledFeatures.put("payment_cards_editing", true)
            enabledFeatures.put("payment_cards", true)
            enabledFeatures.put("portal", true)
            enabledFeatures.put("request_item_for_login", true)
            enabledFeatures.put("request_scan", true)
            enabledFeatures.put("secure_notes", true)
            enabledFeatures.put("secure_notes_editing", true)
            enabledFeatures.put("identities", true)
            enabledFeatures.put("identities_editing", true)
            enabledFeatures.put("sync", true)
            enabledFeatures.put("manager_role", true)
            put("enabledFeatures", enabledFeatures)
        }
    }
}
