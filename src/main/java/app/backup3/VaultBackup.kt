/*
 * Turns the locally stored vault into one JSON tree, writes a backup envelope to a file under the
 * public Downloads folder, and sends bulk backup ids to the sync API. exportFolders asks the
 * folder repository for every folder, then asks six item repositories for that folder's accounts,
 * 2FA entries, cards, notes, ID cards and identities, and nests each as its own array under the
 * folder. Per-type counters run across all folders and end up in a meta block with a grand total.
 * writeBackupFile wraps an encoded payload and caller-supplied metadata into a file.
 * sendBulkBackupIds and createEncryptedRequest each build a request object for the caller to run,
 * and neither subscribes or executes here.
 */
package app.backup3

import io.reactivex.rxjava3.core.Single

import app.async.ApiRequest
import app.backup.EncryptedFolderSender
import app.card.CardBrandUtils
import app.common.AppLogger
import app.common.TextHelpers
import app.core.util.LogTags
import app.network2.SyncApi
import app.preferences.UserPreferences
import app.repository.AccessListRepository
import app.repository.CreditCardsRepository
import app.repository.FolderRepository
import app.repository.PeripheralRepository
import app.repository.UserAccountRepository
import app.repository.UserIdCardRepository
import app.repository.UserIdentitiesRepository
import app.repository.UserNoteRepository
import app.repository.UserTwofaRepository
import app.socket.SocketClient
import app.twofa2.TwofaStreamHandler
import android.os.Environment
import android.text.format.DateFormat
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.spec.IvParameterSpec
import javax.inject.Inject
import okhttp3.FormBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * VaultBackup — exports the locally stored vault into a JSON tree,
 * writes backup files and sends the bulk backup ids.
 *
 * Output shape of [exportFolders]:
 * ```
 * {
 *   "folders": [
 *     {
 *       "folderId": "...", "name": "...", "description": "...",
 *       "privilegeId": 1, "uuid": "...", "profileUuid": "...",
 *       "personal": bool, "lastUpdated": long,
 *       "accounts": [...], "2fa": [...], "cards": [...],
 *       "notes": [...], "ids": [...], "identities": [...]
 *     }, ...
 *   ],
 *   "meta": {
 *     "totalCount": int,
 *     "items": { "1":N, "11":N, "21":N, "31":N, "41":N, "51":N }
 *   }
 * }
 * ```
 */
class VaultBackup
    /**
     * Built by dependency injection. Each item repository is queried by folder uuid inside
     * exportFolders, and the preferences supply the owner's name for file names and the device
     * uuid for signing.
     */
    @Inject
    constructor(
        val preferencesManager: UserPreferences,
        val apiService: SyncApi,
        val socket: SocketClient,
        private val folderRepository: FolderRepository,
        private val userAccountRepository: UserAccountRepository,
        private val userTwofaRepository: UserTwofaRepository,
        private val creditCardsRepository: CreditCardsRepository,
        private val userNoteRepository: UserNoteRepository,
        private val userIdCardRepository: UserIdCardRepository,
        private val userIdentitiesRepository: UserIdentitiesRepository,
        val peripheralRepository: PeripheralRepository,
        val accessListRepository: AccessListRepository,
    ) {
        // Recomputed on every access, so each log line asks LogTags for the tag again.
        private val logTag: String
            get() = LogTags.getTag(this)

        /**
         * Builds the export JSON tree from the current Realm state.
         *
         * The per-type counts in `meta` skip archived and shared items.
         */
        @Throws(JSONException::class)
        @Suppress("LongMethod", "CyclomaticComplexMethod")
        fun exportFolders(): JSONObject {
            // Every folder returned here gets one entry in the folders array, even when all six of
            // its item arrays end up empty.
            val folders = folderRepository.get()

            AppLogger.logDebug(logTag + "::getFolders backing up " + folders.size + " folders")

            // These six counters keep running totals across all folders and are read only once, to
            // build the meta block after the loop. A folder adds only the items that pass its
            // section's count filter.
            var accountsCount = AtomicReference(0)
            var twofaCount = AtomicReference(0)
            var cardsCount = AtomicReference(0)
            var notesCount = AtomicReference(0)
            var idsCount = AtomicReference(0)
            var identitiesCount = AtomicReference(0)

            // Collects one JSON object per folder, in the order the repository returned them.
            val foldersArray = JSONArray()

            for (folder in folders) {
                // The folder uuid keys every repository lookup below and is written into each
                // item's folderUuid. It can be null, and the accounts section checks for that
                // case.
                val folderId = folder.uuid

                // ── Accounts collection ──────────────────────────────
                val accountsResult = userAccountRepository.findByFolder(folderId)
                val accountArray = JSONArray()

                // The count filter keeps only items whose wrapper is present and neither hidden
                // (archived) nor shared. The export loop below walks the full unfiltered list, so
                // archived and shared accounts are still exported even though they are not
                // counted.
                val filteredAccounts = accountsResult.filter { item ->
                    item.account != null && !item.account!!.hidden && !item.account!!.shared
                }
                // Adds this folder's counted accounts, e.g. 4 before plus 3 here makes 7.
                accountsCount.set(accountsCount.get() + filteredAccounts.size)

                // Iterates the unfiltered result, so hidden and shared accounts get into the
                // accounts array.
                for (needle in accountsResult) {
                    // Only when the folder uuid is null does this drop accounts whose wrapper
                    // carries a folderItem. No other section makes this check.
                    if (folderId == null && needle.account != null && needle.account!!.folderItem != null) {
                        continue
                    }
                    // Both levels must be present because the code below dereferences
                    // category.account with !! for profileUuid. An item that fails here is not
                    // exported, but the count filter above still counted it if its wrapper was
                    // visible.
                    if (needle.account == null || needle.account!!.account == null) {
                        continue
                    }

                    // The wrapper supplies the shared metadata (tags, custom fields, nickname,
                    // privilege, archived flag, timestamps), while needle supplies the credential
                    // fields.
                    val category = needle.account!!
                    val accountTags = category.subItems
                    val tagsArray = JSONArray()
                    // A null or empty tag list still yields an empty tags array, so the key is
                    // always present.
                    if (accountTags != null && !accountTags.isEmpty()) {
                        for (identitiesModel in accountTags) {
                            val tagDef = JSONObject()
                            tagDef.put("uuid", identitiesModel.uuid)
                            tagDef.put("name", identitiesModel.label)
                            tagsArray.put(tagDef)
                        }
                    }

                    val customFields = category.customFields
                    val customFieldsArray = JSONArray()
                    // Each custom field becomes an object holding its value plus a full copy of
                    // its field definition under customTemplate. isDeleted is always written as
                    // false.
                    if (customFields != null && !customFields.isEmpty()) {
                        for (prefModel in customFields) {
                            val info = JSONObject()
                            info.put("uuid", prefModel.fieldDefinition.uuid)
                            info.put("label", prefModel.fieldDefinition.label)
                            info.put("type", prefModel.fieldDefinition.type)
                            info.put("isSecure", prefModel.fieldDefinition.isSecure)
                            info.put("userUuid", prefModel.fieldDefinition.userUuid)
                            info.put("lastUpdated", prefModel.fieldDefinition.lastUpdated)
                            info.put("isDeleted", false)

                            val jsonObject = JSONObject()
                            jsonObject.put("uuid", prefModel.fieldUuid)
                            jsonObject.put("value", prefModel.value)
                            // Only the accounts section adds templateUuid, which repeats the
                            // definition uuid already inside customTemplate.
                            jsonObject.put("templateUuid", prefModel.fieldDefinition.uuid)
                            jsonObject.put("customTemplate", info)

                            customFieldsArray.put(jsonObject)
                        }
                    }

                    // Each JSON key is fed from the property written beside it, and the pairs as
                    // written define the output format. Changing either side changes the exported
                    // data.
                    val `object` = JSONObject()
                    `object`.put("accountType", 1)
                    `object`.put("url", needle.accountId)
                    `object`.put("username", needle.nickname)
                    `object`.put("nickname", category.nickname)
                    `object`.put("uuid", category.userUuid)
                    `object`.put("accountName", needle.baseName)
                    `object`.put("password", needle.sourceKey)
                    `object`.put("twoFactAuthToken", needle.description)
                    `object`.put("autofillTwoFactorAuth", needle.isActive)
                    `object`.put("privilegeId", category.effectivePrivilegeId)
                    `object`.put("otherPassword", needle.slug)
                    `object`.put("additionalInfo", needle.note)
                    `object`.put("tags", tagsArray)
                    `object`.put("customFields", customFieldsArray)
                    `object`.put("archived", category.hidden)
                    `object`.put("itemHash", needle.icon)
                    `object`.put("imageHash", category.token)
                    `object`.put("lastUpdated", category.lastUpdated)
                    `object`.put("strength", needle.rank)
                    // The profile uuid comes from the nested account that the check above ensured
                    // is non-null.
                    `object`.put("profileUuid", category.account!!.itemUuid)
                    `object`.put("folderUuid", folderId)

                    // The password history is always exported, even when empty. Each entry becomes
                    // an object with lastUpdated and text.
                    val myHolders = needle.passwordHistoryRealmList
                    val previousPasswords = JSONArray()
                    for (prefModel in myHolders) {
                        val pwdObj = JSONObject()
                        pwdObj.put("lastUpdated", prefModel.expiresAt)
                        pwdObj.put("text", prefModel.userId)
                        previousPasswords.put(pwdObj)
                    }
                    `object`.put("passwords", previousPasswords)

                    val targets = needle.websites
                    // Unlike passwords, the websites key is left out entirely when the account has
                    // no websites.
                    if (!targets.isEmpty()) {
                        val targetsStr = ArrayList<String?>()
                        for (pair in targets) {
                            targetsStr.add(pair.value)
                        }
                        `object`.put("websites", JSONArray(targetsStr))
                    }

                    accountArray.put(`object`)
                }

                // ── 2FA ──────────────────────────────────────────────
                val twofaResult = userTwofaRepository.findByFolder(folderId)
                // The 2FA array is built per folder and attached to the folder object under the
                // key 2fa.
                val twofaArray = JSONArray()
                // Reads the running total first and then stores it plus this folder's visible 2FA
                // entries. The visibility rule is the same as for accounts.
                val pre2faVal = twofaCount.get()
                val filteredTwofa = twofaResult.filter { item ->
                    item.user != null && !item.user!!.hidden && !item.user!!.shared
                }
                twofaCount.set(pre2faVal + filteredTwofa.size)

                // There is no null-folder check here, so 2FA entries are kept or dropped only by
                // the wrapper checks.
                for (needle in twofaResult) {
                    // Both the wrapper and its nested account must be present, because profileId
                    // and profileUuid below dereference the nested account with !!.
                    if (needle.user == null || needle.user!!.account == null) continue
                    val account = needle.user!!
                    val accountTags = account.subItems
                    val tagsArray = JSONArray()
                    if (accountTags != null && !accountTags.isEmpty()) {
                        for (identitiesModel in accountTags) {
                            val tagDef = JSONObject()
                            tagDef.put("uuid", identitiesModel.uuid)
                            tagDef.put("name", identitiesModel.label)
                            tagsArray.put(tagDef)
                        }
                    }
                    val customFields = account.customFields
                    val customFieldsArray = JSONArray()
                    if (customFields != null && !customFields.isEmpty()) {
                        // The custom field objects here, and in the cards, ID and identity
                        // sections, have no templateUuid key. They carry only uuid, value and the
                        // embedded definition.
                        for (prefModel in customFields) {
                            val info = JSONObject()
                            info.put("uuid", prefModel.fieldDefinition.uuid)
                            info.put("label", prefModel.fieldDefinition.label)
                            info.put("type", prefModel.fieldDefinition.type)
                            info.put("isSecure", prefModel.fieldDefinition.isSecure)
                            info.put("userUuid", prefModel.fieldDefinition.userUuid)
                            info.put("lastUpdated", prefModel.fieldDefinition.lastUpdated)
                            info.put("isDeleted", false)

                            val jsonObject = JSONObject()
                            jsonObject.put("uuid", prefModel.fieldUuid)
                            jsonObject.put("value", prefModel.value)
                            jsonObject.put("customTemplate", info)
                            customFieldsArray.put(jsonObject)
                        }
                    }

                    // 2FA objects carry no accountType key, unlike the other five sections. Their
                    // meta count is filed under key 51.
                    val `object` = JSONObject()
                    `object`.put("itemUuid", needle.linkedItemUuid)
                    `object`.put("nickname", account.nickname)
                    `object`.put("twoFactAuthToken", needle.authToken)
                    `object`.put("privilgeId", account.effectivePrivilegeId)
                    // profileId takes the nested account's priority, while profileUuid two keys
                    // later takes its itemUuid.
                    `object`.put("profileId", account.account!!.priority)
                    `object`.put("uuid", needle.twofaUuid)
                    `object`.put("additionalInfo", needle.additionalInfo)
                    `object`.put("lastUpdated", account.lastUpdated)
                    `object`.put("tags", tagsArray)
                    `object`.put("customFields", customFieldsArray)
                    `object`.put("archived", account.hidden)
                    `object`.put("profileUuid", account.account!!.itemUuid)
                    `object`.put("folderUuid", folderId)

                    twofaArray.put(`object`)
                }

                // ── Cards ────────────────────────────────────────────
                val cardsResult = creditCardsRepository.findByFolder(folderId)
                val cardsArray = JSONArray()
                // Same read-then-add pattern as above for the cards counter.
                val preCardsVal = cardsCount.get()
                val filteredCards = cardsResult.filter { item ->
                    item.account != null && !item.account!!.hidden && !item.account!!.shared
                }
                cardsCount.set(preCardsVal + filteredCards.size)

                // Cards whose wrapper or nested account is missing are skipped, because
                // profileUuid dereferences the nested account with !!.
                for (needle in cardsResult) {
                    if (needle.account == null || needle.account!!.account == null) continue
                    val account = needle.account!!

                    val accountTags = account.subItems
                    val tagsArray = JSONArray()
                    if (accountTags != null && !accountTags.isEmpty()) {
                        for (identitiesModel in accountTags) {
                            val tagDef = JSONObject()
                            tagDef.put("uuid", identitiesModel.uuid)
                            tagDef.put("name", identitiesModel.label)
                            tagsArray.put(tagDef)
                        }
                    }
                    val customFields = account.customFields
                    val customFieldsArray = JSONArray()
                    if (customFields != null && !customFields.isEmpty()) {
                        for (prefModel in customFields) {
                            val info = JSONObject()
                            info.put("uuid", prefModel.fieldDefinition.uuid)
                            info.put("label", prefModel.fieldDefinition.label)
                            info.put("type", prefModel.fieldDefinition.type)
                            info.put("isSecure", prefModel.fieldDefinition.isSecure)
                            info.put("userUuid", prefModel.fieldDefinition.userUuid)
                            info.put("lastUpdated", prefModel.fieldDefinition.lastUpdated)
                            info.put("isDeleted", false)

                            val jsonObject = JSONObject()
                            jsonObject.put("uuid", prefModel.fieldUuid)
                            jsonObject.put("value", prefModel.value)
                            jsonObject.put("customTemplate", info)
                            customFieldsArray.put(jsonObject)
                        }
                    }

                    val `object` = JSONObject()
                    // The accountType 11 written on each card matches the key under which cards
                    // are counted in meta.items.
                    `object`.put("accountType", 11)
                    `object`.put("cardNumber", needle.value)
                    `object`.put("cardName", needle.iconKey)
                    `object`.put("cvv", needle.title)
                    `object`.put("expirationMonth", needle.category)
                    `object`.put("expirationYear", needle.color)
                    `object`.put("uuid", account.userUuid)
                    `object`.put("additionalInfo", needle.subtitle)
                    `object`.put("privilegeId", account.effectivePrivilegeId)
                    `object`.put("nickname", account.nickname)
                    `object`.put("archived", account.hidden)
                    `object`.put("tags", tagsArray)
                    `object`.put("customFields", customFieldsArray)
                    `object`.put("lastUpdated", account.lastUpdated)
                    // Both derived fields are computed here with CardBrandUtils. The last four
                    // digits come from the stored value, and the brand name comes from valueHash
                    // rather than from the value.
                    `object`.put("last4Digits", CardBrandUtils.getLastFourDigits(needle.value))
                    `object`.put("cardType", CardBrandUtils.getBrandName(needle.valueHash))
                    `object`.put("profileUuid", account.account!!.itemUuid)
                    `object`.put("folderUuid", folderId)

                    cardsArray.put(`object`)
                }

                // ── Notes ────────────────────────────────────────────
                val notesResult = userNoteRepository.findByFolder(folderId)
                // Notes use the user wrapper rather than account for both the count filter and the
                // export check.
                val preNotesVal = notesCount.get()
                val filteredNotes = notesResult.filter { item ->
                    item.user != null && !item.user!!.hidden && !item.user!!.shared
                }
                notesCount.set(preNotesVal + filteredNotes.size)

                val notesArray = JSONArray()
                // Notes export no tags or custom fields, only their text and the wrapper's
                // metadata.
                for (needle in notesResult) {
                    if (needle.user == null || needle.user!!.account == null) continue
                    val account = needle.user!!

                    val `object` = JSONObject()
                    // The accountType 41 matches the notes key in meta.items.
                    `object`.put("accountType", 41)
                    `object`.put("noteName", needle.title)
                    `object`.put("noteContent", needle.description)
                    `object`.put("nickname", account.nickname)
                    `object`.put("uuid", account.userUuid)
                    `object`.put("privilegeId", account.effectivePrivilegeId)
                    `object`.put("archived", account.hidden)
                    `object`.put("lastUpdated", account.lastUpdated)
                    `object`.put("profileUuid", account.account!!.itemUuid)
                    `object`.put("folderUuid", folderId)

                    notesArray.put(`object`)
                }

                // ── ID cards ─────────────────────────────────────────
                val idsResult = userIdCardRepository.findByFolder(folderId)
                val idsArray = JSONArray()
                // Same read-then-add pattern for ID cards.
                val preIdsVal = idsCount.get()
                val filteredIds = idsResult.filter { item ->
                    item.account != null && !item.account!!.hidden && !item.account!!.shared
                }
                idsCount.set(preIdsVal + filteredIds.size)

                // ID cards whose wrapper or nested account is missing are skipped, because
                // profileUuid dereferences the nested account with !!.
                for (needle in idsResult) {
                    if (needle.account == null || needle.account!!.account == null) continue
                    val account = needle.account!!

                    val accountTags = account.subItems
                    val tagsArray = JSONArray()
                    if (accountTags != null && !accountTags.isEmpty()) {
                        for (identitiesModel in accountTags) {
                            val tagDef = JSONObject()
                            tagDef.put("uuid", identitiesModel.uuid)
                            tagDef.put("name", identitiesModel.label)
                            tagsArray.put(tagDef)
                        }
                    }
                    val customFields = account.customFields
                    val customFieldsArray = JSONArray()
                    if (customFields != null && !customFields.isEmpty()) {
                        for (prefModel in customFields) {
                            val info = JSONObject()
                            info.put("uuid", prefModel.fieldDefinition.uuid)
                            info.put("label", prefModel.fieldDefinition.label)
                            info.put("type", prefModel.fieldDefinition.type)
                            info.put("isSecure", prefModel.fieldDefinition.isSecure)
                            info.put("userUuid", prefModel.fieldDefinition.userUuid)
                            info.put("lastUpdated", prefModel.fieldDefinition.lastUpdated)
                            info.put("isDeleted", false)

                            val jsonObject = JSONObject()
                            jsonObject.put("uuid", prefModel.fieldUuid)
                            jsonObject.put("value", prefModel.value)
                            jsonObject.put("customTemplate", info)
                            customFieldsArray.put(jsonObject)
                        }
                    }

                    val `object` = JSONObject()
                    // The accountType 21 matches the ID card key in meta.items.
                    `object`.put("accountType", 21)
                    `object`.put("idName", needle.alias)
                    `object`.put("idType", needle.prefix)
                    `object`.put("nickname", account.nickname)
                    `object`.put("additionalInfo", needle.kind)
                    `object`.put("privilegeId", account.effectivePrivilegeId)
                    `object`.put("idNumber", needle.suffix)
                    `object`.put("idIssuanceDate", needle.label)
                    `object`.put("idCountry", needle.subtitle)
                    `object`.put("idExpirationDate", needle.summary)
                    // The ID card uuid comes from the item's own rawUuid, whereas accounts, cards,
                    // notes and identities take uuid from the wrapper's userUuid.
                    `object`.put("uuid", needle.rawUuid)
                    `object`.put("customFields", customFieldsArray)
                    `object`.put("lastUpdated", account.lastUpdated)
                    `object`.put("tags", tagsArray)
                    `object`.put("archived", account.hidden)
                    `object`.put("profileUuid", account.account!!.itemUuid)
                    `object`.put("folderUuid", folderId)

                    idsArray.put(`object`)
                }

                // ── Identities ───────────────────────────────────────
                val identitiesResult = userIdentitiesRepository.findByFolder(folderId)
                // Same read-then-add pattern for identities.
                val preIdentitiesVal = identitiesCount.get()
                val filteredIdentities = identitiesResult.filter { item ->
                    item.account != null && !item.account!!.hidden && !item.account!!.shared
                }
                identitiesCount.set(preIdentitiesVal + filteredIdentities.size)

                val identitiesArray = JSONArray()
                // Identities whose wrapper or nested account is missing are skipped, because
                // profileUuid dereferences the nested account with !!.
                for (needle in identitiesResult) {
                    if (needle.account == null || needle.account!!.account == null) continue
                    val account = needle.account!!

                    val accountTags = account.subItems
                    val tagsArray = JSONArray()
                    if (accountTags != null && !accountTags.isEmpty()) {
                        for (identitiesModel in accountTags) {
                            val tagDef = JSONObject()
                            tagDef.put("uuid", identitiesModel.uuid)
                            tagDef.put("name", identitiesModel.label)
                            tagsArray.put(tagDef)
                        }
                    }
                    val customFields = account.customFields
                    val customFieldsArray = JSONArray()
                    if (customFields != null && !customFields.isEmpty()) {
                        for (prefModel in customFields) {
                            val info = JSONObject()
                            info.put("uuid", prefModel.fieldDefinition.uuid)
                            info.put("label", prefModel.fieldDefinition.label)
                            info.put("type", prefModel.fieldDefinition.type)
                            info.put("isSecure", prefModel.fieldDefinition.isSecure)
                            info.put("userUuid", prefModel.fieldDefinition.userUuid)
                            info.put("lastUpdated", prefModel.fieldDefinition.lastUpdated)
                            info.put("isDeleted", false)

                            val jsonObject = JSONObject()
                            jsonObject.put("uuid", prefModel.fieldUuid)
                            jsonObject.put("value", prefModel.value)
                            jsonObject.put("customTemplate", info)
                            customFieldsArray.put(jsonObject)
                        }
                    }

                    val `object` = JSONObject()
                    // The accountType 31 matches the identities key in meta.items. The address and
                    // contact keys below are fed from the properties exactly as paired.
                    `object`.put("accountType", 31)
                    `object`.put("uuid", account.userUuid)
                    `object`.put("jobTitle", needle.email)
                    `object`.put("firstName", needle.street)
                    `object`.put("middleName", needle.city)
                    `object`.put("lastName", needle.postalCode)
                    `object`.put("gender", needle.state)
                    `object`.put("email", needle.country)
                    `object`.put("number", needle.phone)
                    `object`.put("firstAddressLine", needle.website)
                    `object`.put("secondAddressLine", needle.fax)
                    `object`.put("zipCode", needle.notes)
                    `object`.put("city", needle.region)
                    `object`.put("country", needle.companyNameWithAmpersand)
                    `object`.put("nickname", account.nickname)
                    `object`.put("additionalInfo", needle.logoUrl)
                    `object`.put("privilegeId", account.effectivePrivilegeId)
                    `object`.put("customFields", customFieldsArray)
                    `object`.put("lastUpdated", account.lastUpdated)
                    `object`.put("tags", tagsArray)
                    `object`.put("archived", account.hidden)
                    `object`.put("profileUuid", account.account!!.itemUuid)
                    `object`.put("folderUuid", folderId)

                    identitiesArray.put(`object`)
                }

                // ── Folder JSON ──────────────────────────────────────
                val `object` = JSONObject()
                // folderId takes the folder's level, while the uuid key further down carries the
                // folder uuid used for all the lookups above.
                `object`.put("folderId", folder.level)
                `object`.put("name", folder.title)
                `object`.put("description", folder.note)
                // A position of 0 is exported as privilege 1 and any other value passes through
                // unchanged, e.g. 0 becomes 1 and 3 stays 3.
                `object`.put(
                    "privilegeId",
                    if (folder.position == 0) 1 else folder.position,
                )
                `object`.put("uuid", folderId)
                // With no owner the value is null. Android's JSONObject.put with a null value
                // removes the key, so profileUuid is then simply absent.
                `object`.put("profileUuid", folder.owner?.itemUuid)
                `object`.put("personal", folder.pinned)
                `object`.put("lastUpdated", folder.lastUpdated)
                // All six arrays are attached even when empty, so every folder object has the same
                // set of item keys.
                `object`.put("accounts", accountArray)
                `object`.put("2fa", twofaArray)
                `object`.put("cards", cardsArray)
                `object`.put("notes", notesArray)
                `object`.put("ids", idsArray)
                `object`.put("identities", identitiesArray)
                foldersArray.put(`object`)
            }

            // ── Export meta ──────────────────────────────────────────
            val totalCount = accountsCount.get() + twofaCount.get() +
                cardsCount.get() + notesCount.get() + idsCount.get() + identitiesCount.get()
            // The total is the sum of the six counters, e.g. 5 accounts, 2 2FA entries and 1 note
            // give 8. Because of the filters it can differ from the number of exported items.
            val metaObject = JSONObject()
            metaObject.put("totalCount", totalCount)

            // Keys 1, 11, 21, 31 and 41 match the accountType values written on accounts, cards,
            // ID cards, identities and notes. Key 51 holds the 2FA count.
            val itemsObject = JSONObject()
            itemsObject.put("1", accountsCount.get())
            itemsObject.put("51", twofaCount.get())
            itemsObject.put("11", cardsCount.get())
            itemsObject.put("41", notesCount.get())
            itemsObject.put("21", idsCount.get())
            itemsObject.put("31", identitiesCount.get())

            metaObject.put("items", itemsObject)

            val result = JSONObject()
            result.put("folders", foldersArray)
            result.put("meta", metaObject)

            // The result is a new tree built on every call and is not cached, so each export
            // reflects the repositories at call time.
            return result
        }

        /**
         * Writes the backup envelope (`{backupId, backupData, meta{...}}`) to a
         * `<firstName>-<lastName>_Backup_<date>.examplevault` file in
         * `Downloads/examplevault[/cloud]/`, syncing it to disk.
         *
         * Returns null if the folder cannot be created or writing fails.
         */
        fun writeBackupFile(
            isCloud: Boolean,
            backupId: String?,
            encodedBackupData: String?,
            jsonMetaData: JSONObject,
        ): File? {
            // The owner's first and last name are read from preferences to form the file name.
            val pref = preferencesManager
            // Any exception from building paths, writing JSON or opening and writing the file is
            // caught below, logged, and turned into a null return.
            return try {
                // Cloud backups go into a cloud subfolder under Downloads/examplevault, and local
                // backups go into examplevault itself.
                val backupFolder =
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS,
                    ).toString() + File.separator + "examplevault" +
                        (if (isCloud) File.separator + "cloud" else "")
                val backupFile = File(backupFolder)

                // mkdirs runs only when the folder is missing, and a false result from it sends
                // control to the logged-null branch.
                if (backupFile.exists() || backupFile.mkdirs()) {
                    // A single Date instance drives both the file name stamp and the meta
                    // timestamp, so the two always describe the same moment.
                    val now = Date()
                    val formattedDateTime =
                        DateFormat.format("yyyy-MM-dd_hh-mm-ss", now).toString()
                    val fileName = pref.firstName + "-" + pref.lastName + "_Backup_" + formattedDateTime + ".examplevault"
                    // A new FileOutputStream on this path replaces any existing file with the same
                    // name.
                    val file = File(backupFolder + File.separator, fileName)

                    val backupBuilder = JSONObject()
                    backupBuilder.put("backupId", backupId)
                    backupBuilder.put("backupData", encodedBackupData)

                    // These two keys are written into the caller's own JSONObject, so the caller
                    // sees backupFormatVersion and timestamp added after the call.
                    jsonMetaData.put("backupFormatVersion", "4")
                    jsonMetaData.put("timestamp", now.time)

                    backupBuilder.put("meta", jsonMetaData)

                    // Closing the writer at the end of use also closes this stream.
                    val fOut = FileOutputStream(file)
                    java.io.OutputStreamWriter(fOut).use { myOutWriter ->
                    myOutWriter.write(backupBuilder.toString())
                    // flush pushes the writer's buffered characters into the stream before the
                    // file descriptor is synced. Without it, sync could run before the data has
                    // been handed to the OS.
                    myOutWriter.flush()
                    // sync forces the written bytes onto the storage device before the file is
                    // returned.
                    fOut.fd.sync()
                    }

                    file
                } else {
                    // Reached only when the folder is neither present nor creatable. A Throwable
                    // is made up just so the logger has something to record.
                    AppLogger.logException(
                        logTag + "::getBackupFile error",
                        Throwable("Failed to create file "),
                    )
                    null
                }
            } catch (error: Exception) {
                AppLogger.logException(logTag + "::getBackupFile error", error)
                null
            }
        }

        /**
         * Sends the `bulkBackupIdsArray` of [foldersObject] as `scopes` inside a
         * signed `bulkSetScopeEncryptionKey` token, and handles the response
         * with a [TwofaStreamHandler] for [foldersObject].
         */
        fun sendBulkBackupIds(foldersObject: JSONObject): ApiRequest<*> {
            // Only the bulkBackupIdsArray of the argument is sent, while the whole argument is
            // passed on to the response handler.
            AppLogger.logDebug(logTag + "::sendBulkBackupIds")
            val jsonFormData = JSONObject()
            try {
                // optJSONArray returns null when the key is missing or not an array. Putting that
                // null removes scopes, so the token payload is then empty.
                jsonFormData.put("scopes", foldersObject.optJSONArray("bulkBackupIdsArray"))
            } catch (e: org.json.JSONException) {
                AppLogger.logException(logTag + "::sendBulkBackupIds JSONException", e)
            }
            // The payload is signed under the device uuid with the action name
            // bulkSetScopeEncryptionKey. The third argument is passed as null.
            val accessToken = TextHelpers.buildSignedToken(
                preferencesManager.deviceUuid,
                jsonFormData,
                null,
                "bulkSetScopeEncryptionKey",
            )

            val formBodyBuilder = FormBody.Builder()
            // If the token builder returns null, the !! throws a NullPointerException here, before
            // any request object exists.
            formBodyBuilder.add("jwt", accessToken!!)

            val body = formBodyBuilder.build()
            // The call is only created here, and running it is up to whoever uses the returned
            // ApiRequest.
            val call = apiService.postRequestSingle(body)

            // The handler is built from the same foldersObject whose ids were sent, so it sees
            // that data when the response is handled.
            return ApiRequest(
                call,
                TwofaStreamHandler(foldersObject),
            )
        }

        // Needs no instance, so callers can build the encrypted request without injecting this
        // class.
        companion object {
            /**
             * Wraps an [EncryptedFolderSender] for the given data, scope id
             * and IV in an [Single].
             */
            @JvmStatic
            fun createEncryptedRequest(
                formData: String,
                primaryScopeId: String?,
                initializationVector: IvParameterSpec?,
            ): Single<Any> {
                // A null primaryScopeId throws at the !! as soon as this is called, before the
                // Single exists. Otherwise each subscription runs the same sender instance through
                // Single.create.
                return Single.create(
                    EncryptedFolderSender(
                        primaryScopeId!!,
                        formData,
                        initializationVector,
                    ),
                )
            }
        }
    }
