package app.repository

import app.backup.ItemRepository
import app.card.CardBrandUtils
import app.model.Company
import app.model.Contact
import app.model.FolderItem
import app.model.KeyValuePair
import app.model.Session
import app.model.Tag
import app.model.UserItem
import app.model.UserLink
import app.model.UserTwofa
import app.model.Workspace
import io.realm.RealmList

// The item models' fields under the names RestoredItemsImporter (another version's naming) uses;
// each maps to the model field of the same schema name.

val ItemRepository.rconfig get() = config

fun UserItem.getItemuuid(): String? = userUuid
fun UserItem.getActiveFolder(): FolderItem? = folderItem
fun UserItem.getNickName(): String? = nickname
fun UserItem.setNickName(name: String?) = setDisplayName(name)
fun UserItem.isDeleted(): Boolean = shared
@get:JvmName("itemuuidOf")
var UserItem.itemuuid: String?
    get() = userUuid
    set(value) { userUuid = value }
/** A restored item is the device's own ("local") until it is synced. */
var UserItem.isdeleted: Boolean
    get() = ready
    set(value) { ready = value }
var UserItem.isFavorite: Boolean
    get() = enabled
    set(value) { enabled = value }
var UserItem.owner: app.model.DocumentMetadata?
    get() = account
    set(value) { account = value }

var UserLink.noteContent: String?
    get() = description
    set(value) { description = value }
/** The note's link to its item, which also gives the note the item's uuid, its primary key. */
fun UserLink.setFolderItem(item: UserItem) = bindUser(item)

var UserTwofa.twofaToken: String?
    get() = authToken
    set(value) { authToken = value }
var UserTwofa.twofaNotesUuid: String?
    get() = linkedItemUuid
    set(value) { linkedItemUuid = value }
fun UserTwofa.setIsfavorite(favorite: Boolean) { twofaEnabled = favorite }
fun UserTwofa.setFolderItem(item: UserItem?) { user = item }

var Workspace.loginUuid: String?
    get() = rawUuid
    set(value) { rawUuid = value }
@get:JvmName("urlAddressOf")
var Workspace.urlAddress: String?
    get() = accountId
    set(value) { accountId = value }
var Workspace.autofillTwoFactorAuth: Boolean
    get() = active
    set(value) { active = value }
var Workspace.urls: RealmList<KeyValuePair>?
    get() = items
    set(value) { items = value }
fun Workspace.setAccountName(accountName: String?) { name = accountName; lowerName = accountName?.lowercase() }
fun Workspace.setPassword(password: String?) { updateChecksum(password) }
fun Workspace.setStrength(strength: Int) { setPosition(strength) }
fun Workspace.setTwoFact(token: String?) { description = token }
fun Workspace.setLastUpdated(lastUpdated: Long) { account?.lastUpdated = lastUpdated }
fun Workspace.getUrlAddress(): String = accountId ?: ""
fun Workspace.getOldPasswords(): RealmList<Session> = passwordHistoryRealmList ?: RealmList<Session>().also { members = it }
fun Workspace.savedtoFolder(item: UserItem?) { account = item }

var Session.lastUpdated: Long
    get() = expiresAt
    set(value) { expiresAt = value }
var Session.text: String?
    get() = userId
    set(value) { userId = value }
var Session.uuid: String?
    get() = sessionId
    set(value) { sessionId = value }

var Contact.cardUuid: String?
    get() = rawUuid
    set(value) { rawUuid = value }
var Contact.cardName: String?
    get() = alias
    set(value) { alias = value }
var Contact.idType: String?
    get() = prefix
    set(value) { prefix = value }
var Contact.cardNumber: String?
    get() = suffix
    set(value) { suffix = value }
var Contact.countryName: String?
    get() = subtitle
    set(value) { subtitle = value }
/** The model keeps the country's name only (idCountry): its code is not stored. */
var Contact.countryCode: String?
    get() = null
    set(value) { }
var Contact.issuanceDate: String?
    get() = label
    set(value) { label = value }
var Contact.expirationDate: String?
    get() = summary
    set(value) { summary = value }
var Contact.additionalInformation: String?
    get() = kind
    set(value) { kind = value }
fun Contact.save(item: UserItem?) { account = item }

fun Tag.setCardNumber(number: String?) { value = number; valueHash = CardBrandUtils.detectBrandIndex(number) }
var Tag.cardName: String?
    get() = iconKey
    set(value) { iconKey = value }
var Tag.cvv: String?
    get() = title
    set(value) { title = value }
var Tag.expirationMonth: String?
    get() = category
    set(value) { category = value }
var Tag.expirationYear: String?
    get() = color
    set(value) { color = value }
var Tag.additionalInformation: String?
    get() = subtitle
    set(value) { subtitle = value }
/** The card's link to its item, which also gives the card the item's uuid, its primary key. */
fun Tag.save(item: UserItem) = assignAccount(item)

var Company.identityUuid: String?
    get() = rawUuid
    set(value) { rawUuid = value }
var Company.middleName: String?
    get() = city
    set(value) { city = value }
var Company.phoneNumber: String?
    get() = phone
    set(value) { phone = value }
var Company.addressLine1: String?
    get() = website
    set(value) { website = value }
var Company.addressLine2: String?
    get() = fax
    set(value) { fax = value }
var Company.zipCode: String?
    get() = notes
    set(value) { notes = value }
// Company's members named email, city and country hold the schema's jobTitle, middleName and email:
// the identity's own e-mail, city and country go to the fields of those schema names.
var Company.identityEmail: String?
    get() = country
    set(value) { country = value }
var Company.identityCity: String?
    get() = region
    set(value) { region = value }
var Company.identityCountry: String?
    get() = companyName
    set(value) { companyName = value }
var Company.jobTitle: String?
    get() = email
    set(value) { email = value }
var Company.gender: String?
    get() = state
    set(value) { state = value }
var Company.additionalInformation: String?
    get() = logoUrl
    set(value) { logoUrl = value }
fun Company.setFolder(item: UserItem?) { account = item }
