/*
 * Restores backed-up vault items from JSON arrays into Realm-backed storage and builds an
 * ItemMetaData record for each one it accepts. Each addRestored method walks its array and looks
 * up the folder and owner profile named by the element. It skips the element when either is
 * missing, or when a stored item with the same uuid has a newer lastUpdated. Otherwise it builds a
 * UserItem wrapper plus a type-specific entity, saves the wrapper through userItemDao and attaches
 * the entity to what that save returns. The metadata records are returned to the caller, and
 * saveItemMetaData persists such a list. recordItemChange writes a single metadata record for a
 * live change inside a Realm transaction.
 */
package app.repository

import com.selrovel.core.data.local.database.entities.ItemMetaData
import app.backup.CompanyStore as CreditCardDao
import app.backup.FolderRepository
import app.backup.ItemMetaDataUpdateTransaction
import app.backup.ItemRepository
import app.backup.FolderRepository2 as MigrationStepR
import app.backup.UserRepository as ProfileDao
import app.backup.UserAccountRepository
import app.backup.ItemCopyRepository as UserIdCardDao
import app.backup.ItemRepository2 as UserIdentitiesDao
import app.backup.UserNoteRepository as UserNotesDao
import app.backup.LinkedItemRepository as UserTwofaDao
import domain.ItemMetaDataRepository
import entity.CreditCard
import entity.IdCard
import entity.Identity
import app.model.KeyValuePair
import entity.Login
import entity.Password
import app.model.UserItem
import entity.UserNote
import app.model.UserTwofa
import app.card.CardBrandUtils
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import io.realm.RealmResults
import app.common.AppLogger
import model.ItemChangeType
import security.PasswordStrengthChecker
import app.core.util.LogTags
import java.time.Instant
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException

/**
 * Records item metadata changes and restores items from JSON arrays into local storage,
 * returning the metadata of each restored item.
 */
class RestoredItemsImporter @Inject constructor(
    private val itemMetaDataDao: ItemRepository,
    private val userAccountsDao: UserAccountRepository,
    private val userTwofaDao: UserTwofaDao,
    private val creditCardDao: CreditCardDao,
    private val userNotesDao: UserNotesDao,
    private val userIdCardDao: UserIdCardDao,
    private val userIdentitiesDao: UserIdentitiesDao,
    private val userItemDao: MigrationStepR,
    val folderDao: FolderRepository,
    val profileDao: ProfileDao,
    private val realmConfiguration: RealmConfiguration
) : ItemMetaDataRepository {

    companion object {
        // Maps a display country name to its ISO code, "US" when no country matches
        @JvmStatic
        fun isoCodeForCountry(country: String): String {
            // The name-to-code map is rebuilt from every ISO country code on each call, so each ID
            // card restored pays for a full pass over all countries.
            val isoCountryCodes = Locale.getISOCountries()
            // Display names come from the default locale, so with an English locale "France" maps
            // to "FR"; if two codes shared a display name, associateBy would keep the later one.
            val countryNameToCode = isoCountryCodes.associateBy { Locale("", it).displayCountry }
            // A name not found in the map, such as a misspelling or a name written in another
            // language than the default locale, falls back to US.
            return countryNameToCode[country] ?: "US"
        }
    }

    /**
     * Builds one record from the item's current state and stores it through
     * ItemMetaDataUpdateTransaction; the action only adjusts the deleted, updated-fields, restored
     * or old-uuid values on top of that state.
     */
    override fun recordItemChange(
        item: UserItem, itemType: Int, action: ItemChangeType,
        updatedFields: RealmList<String>
    ): ItemMetaData {
        // The Realm comes from the metadata repository's own configuration, and use closes it when
        // the block exits, including through the return inside it.
        Realm.getInstance(itemMetaDataDao.rconfig).use { realm ->
            val itemMetaData = ItemMetaData()
            itemMetaData.setItemUuid(item.getItemuuid())
            val parentFolder = item.getActiveFolder()
            // An item with no active folder leaves the folder uuid null.
            itemMetaData.setFolderUuid(parentFolder?.getUuid())
            itemMetaData.setNickname(item.getNickName())
            // The creation date keeps the item's own timestamp as ISO-8601 text, while the update
            // date is always the current instant.
            itemMetaData.setDateCreated(item.getDateCreated().toInstant().toString())
            itemMetaData.setDateUpdated(Instant.now().toString())
            itemMetaData.setIsDeleted(item.isDeleted())
            itemMetaData.setType(itemType)
            // SAVE and COPY add nothing; DELETE forces the deleted flag even when the item itself
            // is not deleted; updatedFields is stored only for UPDATE and ignored for every other
            // action.
            when (action) {
                ItemChangeType.SAVE -> {}
                ItemChangeType.DELETE -> itemMetaData.setIsDeleted(true)
                ItemChangeType.UPDATE -> itemMetaData.setUpdatedFields(updatedFields)
                ItemChangeType.RESTORE -> itemMetaData.setRestored(true)
                ItemChangeType.COPY -> {}
                ItemChangeType.MOVE ->
                    itemMetaData.setOldItemUuid("")
            }
            // The transaction receives the type, the item and the record together, so the record
            // and whatever the transaction writes for the item are committed as one unit.
            val itemMetaDataUpdate =
                ItemMetaDataUpdateTransaction(itemType, item, itemMetaData)
            // executeTransaction commits when the transaction returns normally and cancels the
            // write if it throws, in which case the exception leaves this method before any record
            // is returned.
            realm.executeTransaction(itemMetaDataUpdate)
            // The caller gets the same ItemMetaData instance that was built above.
            return itemMetaData
        }
    }

    /**
     * Restores notes; noteName and noteContent are read with getString, so an element lacking
     * either throws JSONException, which is logged below while the loop moves on to the next
     * element.
     */
    override fun addRestoredNotes(jsonArray: JSONArray?, profileUuid: String?): ArrayList<ItemMetaData> {
        val metaDataList = ArrayList<ItemMetaData>()
        // jsonArray must be non-null; a null array throws before any element is read.
        for (i in 0 until jsonArray!!.length()) {

            try {
                val jsonObject = jsonArray.getJSONObject(i)
                val folderUuid = jsonObject.optString("folderUuid")
                val folder = folderDao.findFolder(folderUuid)
                val ProfileUUID = jsonObject.optString("profileUuid")
                val profile = profileDao.findUser(ProfileUUID)
                val privilege: Int
                val itemNickname: String
                val noteName: String
                val noteContent: String
                val uuid: String
                val noteArchived: Boolean
                val noteLastUpdated: Long
                // Elements whose folder or owner profile cannot be found are skipped silently,
                // without a log entry.
                if (profile != null && folder != null) {
                    itemNickname = jsonObject.optString("nickname")
                    noteName = jsonObject.getString("noteName")
                    noteContent = jsonObject.getString("noteContent")
                    // Privilege defaults to 1 when the key is absent.
                    privilege = jsonObject.optInt("privilegeId", 1)
                    // A note without a uuid key gets a fresh random one, so it cannot match a
                    // stored item and is always imported as new.
                    uuid = jsonObject.optString("uuid", UUID.randomUUID().toString())
                    noteArchived = jsonObject.optBoolean("archived", false)
                    // A missing lastUpdated reads as 0, which then loses to any stored copy with a
                    // positive timestamp.
                    noteLastUpdated = jsonObject.optLong("lastUpdated")

                    val existing = userItemDao.findFolder(uuid)
                    // A stored item is replaced only when it is not newer: stored 1000 against
                    // incoming 1000 overwrites, stored 1200 against incoming 1000 skips the
                    // element.
                    if (existing == null || existing.getLastUpdated() <= noteLastUpdated) {
                        val now = Date().toInstant().toString()
                        // Tagged type 41 with the note name as field1; the record is added before
                        // saving, so it is returned even when saveFolder yields null.
                        metaDataList.add(
                            buildItemMetaData(
                                uuid,
                                folder.getUuid(), itemNickname, now, now, noteArchived, 41, noteName, ""
                            )
                        )

                        val folderItem = UserItem().apply {
                            this.isdeleted = true
                            this.itemuuid = uuid
                            this.privilegeId = privilege
                            this.lastUpdated = noteLastUpdated
                            setNickName(itemNickname)
                            this.isArchived = noteArchived
                            this.isFavorite = false
                            this.owner = profile
                            this.folderItem = folder
                        }
                        val userNote = UserNote().apply {
                            this.noteName = noteName
                            this.noteContent = noteContent
                        }
                        // The note is attached to the wrapper returned by saveFolder, not to the
                        // local instance, and is stored only when that call yields a result.
                        val savedFolder = userItemDao.saveFolder(folderItem)
                        if (savedFolder != null) {
                            userNote.setFolderItem(savedFolder)
                            userNotesDao.saveUserNote(userNote)
                        }
                    }
                }
            } catch (e: JSONException) {
                AppLogger.logException(LogTags.getTag(this) + "::addRestoredNotes error", e)
            }
        }
        return metaDataList
    }

    /**
     * Restores two-factor tokens and ties each to the account whose uuid is given under itemUuid,
     * copying the token onto that account as well.
     */
    override fun addRestoredTwofas(jsonArray: JSONArray?, profileUuid: String?): ArrayList<ItemMetaData> {
        val metaDataList = ArrayList<ItemMetaData>()
        for (i in 0 until jsonArray!!.length()) {
            try {
                val jsonObject = jsonArray.getJSONObject(i)
                val folderUuid = jsonObject.optString("folderUuid")
                val folder = folderDao.findFolder(folderUuid)
                val ProfileUUID = jsonObject.optString("profileUuid")
                val profile = profileDao.findUser(ProfileUUID)

                if (profile != null && folder != null) {
                    val uuid = jsonObject.optString("uuid")
                    val itemNickname = jsonObject.optString("nickname")
                    val twoFactAuthToken = jsonObject.optString("twoFactAuthToken")
                    val notesUuid = jsonObject.optString("itemUuid")
                    // Privilege falls back to 1 when its key is absent.
                    val privilege = jsonObject.optInt("privilgeId", 1)
                    // additionalInfo is the only key read with getString; an element without it
                    // throws JSONException and is logged and skipped.
                    val additionalInfo = jsonObject.getString("additionalInfo")
                    val twofaLastUpdated = jsonObject.optLong("lastUpdated")
                    // archived defaults to false and lastUpdated to 0 when absent.
                    val archived = jsonObject.optBoolean("archived")

                    // These become field1 and field2 of the record and keep their initial values
                    // when no linked account is found.
                    var itemUuid = ""
                    var userAccountID = ""
                    val existing = userItemDao.findFolder(uuid)
                    // Same freshness rule as notes: equal timestamps overwrite, a strictly newer
                    // stored item skips the element.
                    if (existing == null || existing.getLastUpdated() <= twofaLastUpdated) {
                        val folderItem = UserItem().apply {
                            this.isdeleted = true
                            this.itemuuid = uuid
                            this.privilegeId = privilege
                            setNickName(itemNickname)
                            this.lastUpdated = twofaLastUpdated
                            this.isArchived = archived
                            this.owner = profile
                            this.folderItem = folder
                        }
                        // A twofa already linked to the same item is detached first
                        val linkedTwofa = userTwofaDao.findLinkedItem(notesUuid)
                        if (linkedTwofa != null) {
                            linkedTwofa.setLinkedItemUuid("")
                            userTwofaDao.deleteItem(uuid)
                        }
                        // The twofa is marked favourite and bound to the wrapper saved by
                        // saveFolder inside apply, so the wrapper is written before the twofa
                        // itself.
                        val userTwofa = UserTwofa().apply {
                            this.twofaUuid = uuid
                            this.twofaToken = twoFactAuthToken
                            setIsfavorite(true)
                            this.twofaNotesUuid = notesUuid
                            this.additionalInfo = additionalInfo
                            setFolderItem(userItemDao.saveFolder(folderItem))
                        }
                        userTwofaDao.saveLinkedItem(userTwofa)

                        // When an account with the linked uuid exists, it receives the token and
                        // the twofa's lastUpdated, is saved again, and supplies its username and
                        // URL address to the record.
                        val userAccount = userAccountsDao.findUserAccountByUuid(notesUuid)
                        if (userAccount != null) {
                            userAccount.setTwoFact(twoFactAuthToken)
                            userAccount.setLastUpdated(twofaLastUpdated)
                            userAccountsDao.saveUserAccount(userAccount)
                            itemUuid = userAccount.getUsername()
                            userAccountID = userAccount.getUrlAddress()
                        }

                        val now = Date().toInstant().toString()
                        // Unlike notes, the type 51 record is added only after all saves, so it
                        // carries the values of the linked account found above.
                        metaDataList.add(
                            buildItemMetaData(
                                uuid,
                                folder.getUuid(),
                                itemNickname,
                                now,
                                now,
                                archived,
                                51,
                                itemUuid,
                                userAccountID
                            )
                        )
                    }
                }
            } catch (e: JSONException) {
                AppLogger.logException(LogTags.getTag(this) + "::addRestoredTwofas error", e)
            }
        }
        return metaDataList
    }

    /**
     * No JSONException is caught here: a malformed element aborts the whole call, elements before
     * it stay saved, and the records gathered so far never reach the caller.
     */
    @Throws(JSONException::class)
    override fun addRestoredLogins(
        jsonArray: JSONArray?,
        parentFolderUuid: String?
    ): ArrayList<ItemMetaData> {
        val metaDataList = ArrayList<ItemMetaData>()
        for (i in 0 until jsonArray!!.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            val folderUuid = jsonObject.optString("folderUuid")
            val folder = this.folderDao.findFolder(folderUuid)
            val ProfileUUID = jsonObject.optString("profileUuid")
            val profile = profileDao.findUser(ProfileUUID)

            if (profile != null && folder != null) {
                val username = jsonObject.optString("username")
                val accountName = jsonObject.optString("accountName")
                // The nickname falls back to accountName when its key is absent.
                val nickname = jsonObject.optString("nickname", accountName)
                val password = jsonObject.optString("password")
                val urlAddress = jsonObject.optString("url")
                val twoFactAuthToken = jsonObject.optString("twoFactAuthToken", "")
                val extraInfo = jsonObject.optString("additionalInfo", "")
                val imageHash = jsonObject.optString("imageHash", "")
                // Autofill of the two-factor code is on unless the element turns it off.
                val autofill = jsonObject.optBoolean("autofillTwoFactorAuth", true)
                val archived = jsonObject.optBoolean("archived", false)
                val privilege = jsonObject.optInt("privilegeId", 1)

                // A missing lastUpdated defaults to the current time, so an undated login
                // overrides any stored copy unless that copy carries a future timestamp.
                val lastUpdated = jsonObject.optLong("lastUpdated", System.currentTimeMillis())
                // A missing uuid gets a fresh random one, so such a login is always imported as
                // new.
                val uuid = jsonObject.optString("uuid", UUID.randomUUID().toString())

                val passwordHistory = jsonObject.optJSONArray("passwords")
                val urls = jsonObject.optJSONArray("websites")
                // -1 marks a strength that still has to be computed from the password further
                // down.
                var strength = jsonObject.optInt("strength", -1)
                val existing = userItemDao.findFolder(uuid)
                if (existing == null || existing.getLastUpdated() <= lastUpdated) {

                    val now = Date().toInstant().toString()
                    // Type 1 with the username and primary URL as the two fields; added before the
                    // save so it is returned even if saveFolder yields null.
                    metaDataList.add(
                        buildItemMetaData(
                            uuid,
                            folder.getUuid(),
                            nickname,
                            now,
                            now,
                            archived,
                            1,
                            username,
                            urlAddress
                        )
                    )
                    // Each website string becomes a KeyValuePair keyed by a new random UUID; a
                    // missing or empty websites array leaves the list empty.
                    val userUrls = ArrayList<KeyValuePair>()
                    if (urls != null && urls.length() > 0) {
                        for (j in 0 until urls.length()) {
                            val decryptedUrl = urls.getString(j)
                            userUrls.add(KeyValuePair().apply {
                                this.key = UUID.randomUUID().toString()
                                this.value = decryptedUrl
                            })
                        }
                    }

                    val folderItem = UserItem().apply {
                        this.isdeleted = true
                        this.itemuuid = uuid
                        this.privilegeId = privilege
                        setNickName(nickname)
                        this.lastUpdated = lastUpdated
                        this.imageHash = imageHash
                        this.isFavorite = false
                        this.isArchived = archived
                        this.owner = profile
                        this.folderItem = folder
                    }
                    val login = Login().apply {
                        this.loginUuid = uuid
                        this.username = username
                        this.urlAddress = urlAddress
                        setAccountName(accountName)
                        this.twoFactAuthToken = twoFactAuthToken
                        setPassword(password)
                        if (strength == -1) {
                            // No stored strength: rate the password, only its first 99 characters when longer than 100
                            strength = if (password.length > 100) {
                                val shortPass = password.substring(0, 99)
                                // For example a 150-character password is rated on characters 0 to
                                // 98, while one of exactly 100 characters is rated whole.
                                PasswordStrengthChecker().check(shortPass).score
                            } else {
                                PasswordStrengthChecker().check(password).score
                            }
                        }
                        setStrength(strength)
                        this.autofillTwoFactorAuth = autofill
                        this.additionalInfo = extraInfo
                    }
                    // Each old password object keeps its text and lastUpdated and gets a new
                    // random uuid; entries that are not objects are skipped.
                    if (passwordHistory != null) {
                        for (j in 0 until passwordHistory.length()) {
                            val oldPassword = passwordHistory.optJSONObject(j)
                            if (oldPassword != null) {
                                val password1 = Password().apply {
                                    // lastUpdated is read as text and parsed, so each history
                                    // entry needs a decimal number string under that key.
                                    this.lastUpdated = oldPassword.optString("lastUpdated").toLong()
                                    this.text = oldPassword.optString("text")
                                    this.uuid = UUID.randomUUID().toString()
                                }
                                login.getOldPasswords().add(password1)
                            }
                        }
                    }

                    // Store the urls in Realm and attach the stored copies to the login
                    val copiedPairs = RealmList<KeyValuePair>()
                    for (pair in userUrls) {
                        copiedPairs.add(pair)
                    }
                    val savedPairs = RealmList<KeyValuePair>()
                    // Each pair is written inside one transaction on a Realm from the injected
                    // configuration, and a detached copy of each stored pair is kept, since
                    // managed objects cannot be used once use closes the Realm.
                    Realm.getInstance(realmConfiguration).use { realm1 ->
                        realm1.executeTransaction {
                            for (pair in copiedPairs) {
                                savedPairs.add(realm1.copyFromRealm(realm1.copyToRealm(pair)))
                            }
                        }
                    }
                    // The login holds the detached copies in place of any urls it had.
                    login.urls = savedPairs
                    // The login is attached to the saved wrapper and written only when saveFolder
                    // returns a result; the URL pairs above are already stored either way.
                    val savedfolder1 = userItemDao.saveFolder(folderItem)
                    if (savedfolder1 != null) {
                        login.savedtoFolder(savedfolder1)
                        userAccountsDao.saveUserAccount(login)
                    }
                }
            }
        }
        return metaDataList
    }

    /**
     * Restores ID cards with a manual while loop; every skip path increments i before continue,
     * since a continue without it would re-read the same element forever.
     */
    override fun addRestoredIdCards(
        jsonArray: JSONArray?,
        profileUuid: String?
    ): ArrayList<ItemMetaData> {
        // realm here is only another name for userItemDao, used for the wrapper save below.
        val realm = userItemDao
        val metaDataList = ArrayList<ItemMetaData>()
        // A null array throws here before the loop starts.
        val jsonArray = jsonArray!!
        var i = 0
        while (i < jsonArray.length()) {
            try {
                val jsonObject = jsonArray.getJSONObject(i)
                val folderUuid = jsonObject.optString("folderUuid")
                val folder = folderDao.findFolder(folderUuid)
                val ProfileUUID = jsonObject.optString("profileUuid")
                val profile = profileDao.findUser(ProfileUUID)
                if (profile == null) {
                    i++
                    continue
                }
                if (folder == null) {
                    i++
                    continue
                }

                val cardName = jsonObject.optString("idName")
                val idType = jsonObject.optString("idType")
                val itemNickname = jsonObject.optString("nickname")

                val additionalInfo = jsonObject.optString("additionalInfo")
                val privilege = jsonObject.optInt("privilegeId", 1)
                val cardNumber = jsonObject.optString("idNumber")
                val idIssuanceDate = jsonObject.optString("idIssuanceDate")
                val countryOfIssue = jsonObject.optString("idCountry")
                val expirationDate = jsonObject.optString("idExpirationDate")
                // There is no random fallback for the uuid here, unlike notes, logins and credit
                // cards.
                val uuid = jsonObject.optString("uuid")

                // lastUpdated reads as 0 and archived as false when their keys are absent.
                val IdDatalastUpdated = jsonObject.optLong("lastUpdated")
                val IdisArchived = jsonObject.optBoolean("archived")

                val existing = userItemDao.findFolder(uuid)
                // Inverse form of the same freshness rule: skip only when the stored item is
                // strictly newer, so equal timestamps overwrite.
                if (existing != null && existing.getLastUpdated() > IdDatalastUpdated) {
                    i++
                    continue
                }
                val now = Date().toInstant().toString()
                // Type 21 with the ID type as field1.
                metaDataList.add(
                    buildItemMetaData(
                        uuid,
                        folder.getUuid(), itemNickname, now, now, IdisArchived, 21, idType, ""
                    )
                )
                val folderItem = UserItem().apply {
                    this.isdeleted = true
                    this.itemuuid = uuid
                    this.privilegeId = privilege
                    setNickName(itemNickname)
                    this.lastUpdated = IdDatalastUpdated
                    this.isArchived = IdisArchived
                    this.owner = profile
                    this.folderItem = folder
                }

                val idCard = IdCard().apply {
                    this.cardUuid = uuid
                    this.cardName = cardName
                    this.idType = idType
                    this.cardNumber = cardNumber
                    this.countryName = countryOfIssue
                    // The code is derived from the country display name, for example "United
                    // States" gives "US" with an English default locale, and an unmatched name
                    // also gives US.
                    this.countryCode = isoCodeForCountry(countryOfIssue)
                    this.issuanceDate = idIssuanceDate
                    this.expirationDate = expirationDate
                    this.additionalInformation = additionalInfo
                }
                // The card is bound to the saved wrapper and handed to userIdCardDao only when
                // saveFolder yields a result.
                val savedFolder = realm.saveFolder(folderItem)
                if (savedFolder != null) {
                    idCard.save(savedFolder)
                    userIdCardDao.copyItem(idCard)
                }
            } catch (e: JSONException) {
                // A JSON error is logged and the index advanced, so the loop moves past the bad
                // element.
                AppLogger.logException(LogTags.getTag(this) + "::addRestoredIdCards error", e)
                i++
                continue
            }
            // Normal advance after an element was processed or skipped inside the profile and
            // folder checks.
            i++
        }
        return metaDataList
    }

    /**
     * Restores credit cards with the same manual loop as ID cards, so every continue is again
     * preceded by i++.
     */
    override fun addRestoredCreditCards(
        jsonArray: JSONArray?,
        profileUuid: String?
    ): ArrayList<ItemMetaData> {
        val metaDataList = ArrayList<ItemMetaData>()
        val jsonArray1 = jsonArray!!
        var i = 0
        while (i < jsonArray1.length()) {
            try {
                val jsonObject = jsonArray1.getJSONObject(i)
                val folderUuid = jsonObject.optString("folderUuid")
                val folder = this.folderDao.findFolder(folderUuid)
                val ProfileUUID = jsonObject.optString("profileUuid")
                val profile = profileDao.findUser(ProfileUUID)

                if (profile != null && folder != null) {
                    val cardNickname = jsonObject.optString("nickname")
                    val cardNumber = jsonObject.optString("cardNumber")
                    val cardName = jsonObject.optString("cardName")
                    val cardCV = jsonObject.optString("cvv")
                    val cardExpirationMonth = jsonObject.optString("expirationMonth")
                    val expirationYear = jsonObject.optString("expirationYear")
                    // A two-digit year is taken as this century: "27" becomes "2027", while "2027"
                    // or a single digit "7" is kept as given.
                    val year = if (expirationYear.length == 2) {
                        "20$expirationYear"
                    } else {
                        expirationYear
                    }
                    val additionalInfo = jsonObject.optString("additionalInfo")
                    val privilege = jsonObject.optInt("privilegeId", 1)
                    val uuid = jsonObject.optString("uuid", UUID.randomUUID().toString())
                    val archived = jsonObject.optBoolean("archived", false)
                    // A missing lastUpdated defaults to the current time, as for logins.
                    val lastUpdated = jsonObject.optLong("lastUpdated", System.currentTimeMillis())
                    val existing = userItemDao.findFolder(uuid)
                    // Equal timestamps overwrite; only a strictly newer stored item is kept.
                    if (existing != null && existing.getLastUpdated() > lastUpdated) {
                        i++
                        continue
                    }
                    val now = Date().toInstant().toString()
                    // Type 11 with the two values CardBrandUtils derives from the card number as
                    // field1 and field2, the second turned into text with toString.
                    val cardBrand = CardBrandUtils.getCardBrand(cardNumber)
                    val cardHash =
                        CardBrandUtils.getCardHash(cardNumber).toString()
                    metaDataList.add(
                        buildItemMetaData(
                            uuid,
                            folder.getUuid(), cardNickname, now, now, archived, 11, cardBrand, cardHash
                        )
                    )
                    val folderItem = UserItem().apply {
                        this.isdeleted = true
                        this.itemuuid = uuid
                        this.privilegeId = privilege
                        setNickName(cardNickname)
                        this.lastUpdated = lastUpdated
                        this.isFavorite = false
                        this.isArchived = archived
                        this.owner = profile
                        this.folderItem = folder
                    }

                    val creditCard = CreditCard().apply {
                        setCardNumber(cardNumber)
                        this.cardName = cardName
                        this.cvv = cardCV
                        this.expirationMonth = cardExpirationMonth
                        this.expirationYear = year
                        this.additionalInformation = additionalInfo
                    }
                    // The card is bound to the saved wrapper and handed to creditCardDao only when
                    // saveFolder yields a result.
                    val savedfolder = userItemDao.saveFolder(folderItem)
                    if (savedfolder != null) {
                        creditCard.save(savedfolder)
                        creditCardDao.copyItem(creditCard)
                    }
                }
            } catch (e: JSONException) {
                AppLogger.logException(LogTags.getTag(this) + "::addRestoredCreditCards error", e)
                i++
                continue
            }
            i++
        }
        return metaDataList
    }

    /**
     * Restores identities; the elements use a for loop, so a plain continue is enough to move on.
     */
    override fun addRestoredIdentities(
        jsonArray: JSONArray?,
        profileUuid: String?
    ): ArrayList<ItemMetaData> {
        val realm = userItemDao
        val metaDataList = ArrayList<ItemMetaData>()

        for (i in 0 until jsonArray!!.length()) {
            try {
                val jsonObject = jsonArray.getJSONObject(i)

                val folderUuid = jsonObject.optString("folderUuid")
                val folder = folderDao.findFolder(folderUuid)
                val ProfileUUID = jsonObject.optString("profileUuid")
                val profile = profileDao.findUser(ProfileUUID)

                if (profile != null && folder != null) {
                    val uuid = jsonObject.optString("uuid")
                    val itemNickname = jsonObject.optString("nickname", "")
                    val email = jsonObject.optString("email", "")
                    // jobTitle is preferred, then title, then an empty string.
                    val title = jsonObject.optString(
                        "jobTitle",
                        jsonObject.optString("title", "")
                    )
                    val firstName = jsonObject.optString("firstName", "")
                    val middleName = jsonObject.optString("middleName", "")
                    val lastName = jsonObject.optString("lastName", "")
                    val gender = jsonObject.optString("gender", "")
                    val address1 = jsonObject.optString("firstAddressLine", "")
                    // Either spelling of the second address key is accepted, the lower-case one
                    // first.
                    val address2 = jsonObject.optString(
                        "secondAddressLine",
                        jsonObject.optString("SecondAddressLine", "")
                    )
                    val phoneNumber = jsonObject.optString("number", "")
                    val country = jsonObject.optString("country", "")
                    val city = jsonObject.optString("city", "")
                    val zipCode = jsonObject.optString("zipCode", "")
                    // additionalInfo is the only field left null when its key is absent.
                    val additionalInformation = jsonObject.optString(
                        "additionalInfo",
                        null as String?
                    )
                    val privilege = jsonObject.optInt("privilegeId", 1)
                    val lastUpdated = jsonObject.optLong("lastUpdated")
                    val archived = jsonObject.optBoolean("archived")
                    val existing = userItemDao.findFolder(uuid)
                    // Equal timestamps overwrite; a strictly newer stored item skips the element.
                    if (existing != null && existing.getLastUpdated() > lastUpdated) continue
                    val now = Date().toInstant().toString()
                    // Type 31 with email and country as the two fields, added before the save.
                    metaDataList.add(
                        buildItemMetaData(
                            uuid,
                            folder.getUuid(),
                            itemNickname, now, now, archived, 31, email, country
                        )
                    )
                    val folderItem = UserItem().apply {
                        this.isdeleted = true
                        this.itemuuid = uuid
                        this.privilegeId = privilege
                        setNickName(itemNickname)
                        this.lastUpdated = lastUpdated
                        this.isArchived = archived
                        this.owner = profile
                        this.folderItem = folder
                    }
                    val identity = Identity().apply {
                        this.identityUuid = uuid
                        this.firstName = firstName
                        this.middleName = middleName
                        this.lastName = lastName
                        this.identityEmail = email
                        this.phoneNumber = phoneNumber
                        this.addressLine1 = address1
                        this.addressLine2 = address2
                        this.zipCode = zipCode
                        this.identityCity = city
                        this.jobTitle = title
                        this.gender = gender
                        this.identityCountry = country
                        this.additionalInformation = additionalInformation
                        // The wrapper is saved inside apply and its result goes straight to
                        // setFolder; unlike cards and notes, the identity below is saved without
                        // checking that result.
                        setFolder(realm.saveFolder(folderItem))
                    }
                    userIdentitiesDao.saveItem(identity)
                }
            } catch (e: JSONException) {
                // The error is logged and the loop continues with the next element.
                AppLogger.logException(LogTags.getTag(this) + "::addRestoredIdentities", e)
            }
        }
        return metaDataList
    }

    /**
     * Reads every stored metadata record and returns detached copies, since managed results become
     * unusable once use closes the Realm.
     */
    fun getAllItemMetaData(): List<ItemMetaData> {
        Realm.getInstance(itemMetaDataDao.rconfig).use { realm ->
            var rchanges: RealmResults<ItemMetaData>? = null
            // The query runs inside a transaction and its results leave the lambda through the
            // outer var.
            realm.executeTransaction { transactionRealm ->
                rchanges = transactionRealm.where(ItemMetaData::class.java).findAll()
            }
            val found = rchanges
            // A query that found nothing still yields results, and copying them gives an empty
            // list.
            return if (found != null) realm.copyFromRealm(found) else emptyList()
        }
    }

    /**
     * Every record built here is marked as restored and none as deleted: an archived item comes
     * back archived. The two field arguments carry type-specific values chosen by each caller.
     */
    fun buildItemMetaData(
        uuid: String?,
        folderuuid: String?,
        itemNickName: String?,
        date_created: String?,
        date_updated: String?,
        IsArchived: Boolean,
        ItemType: Int,
        ItemField1: String?,
        ItemField2: String?
    ): ItemMetaData {
        // Each setter returns the record, so the fields are set in one chain; the restore methods
        // pass the same current-time string for both dates.
        val itemMetaData = ItemMetaData().setItemUuid(uuid).setFolderUuid(folderuuid)
            .setNickname(itemNickName).setDateCreated(date_created)
            .setDateUpdated(date_updated).setIsDeleted(false)
            .setType(ItemType).setField1(ItemField1).setField2(ItemField2)
        itemMetaData.setRestored(true)
        // Logs field1 as plain text: for logins that is the username, for twofas the linked
        // account's username.
        AppLogger.logRaw("${LogTags.getTag(this)}::getMetadata  " + itemMetaData.getField1())
        return itemMetaData
    }

    /**
     * Writes all records in one transaction with copyToRealmOrUpdate, which inserts new records
     * and replaces those whose primary key already exists, so ItemMetaData needs a primary key.
     */
    fun saveItemMetaData(itemMetaData: List<ItemMetaData>) {
        var metaList: List<ItemMetaData> = emptyList()
        Realm.getInstance(itemMetaDataDao.rconfig).use { realm ->
            realm.executeTransaction { transactionRealm ->
                metaList = transactionRealm.copyToRealmOrUpdate(itemMetaData)
            }
        }
    }
}
