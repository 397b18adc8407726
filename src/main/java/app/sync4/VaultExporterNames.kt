@file:JvmName("VaultExporterNames")

package app.sync4

import app.domain.CreditCardsRepository
import app.domain.UserNoteRepository
import app.model.Company
import app.model.CustomField
import app.model.DocumentMetadata
import app.model.FieldDefinition
import app.model.Identity
import app.model.KeyValuePair
import app.model.Tag
import app.model.UserItem
import app.model.UserLink
import app.model.Workspace
import domain.UserAccountRepository
import domain.UserIdentitiesRepository
import java.util.Date

// The names the extension payload (VaultExporter) reads the repositories and the models under:
// each is the field of the schema name the payload key names.

// The logins' and cards' queries take their value as a count, not a time (DeletedUserItemsQuery,
// DeletedItemsTransaction): all of them.
fun UserAccountRepository.getUpdatedItems(since: Long): List<Workspace> = findDeletedSince(Long.MAX_VALUE)
fun UserAccountRepository.getAllUuids(): List<String> = findAllUuids()
fun CreditCardsRepository.getUpdatedItems(since: Long): List<Tag> = findByTimestamp(Long.MAX_VALUE)
fun CreditCardsRepository.getAllUuids(): List<String> = getActiveCardIds()
fun UserNoteRepository.getUpdatedItems(since: Long): List<UserLink> = getNotesSince(since)
fun UserNoteRepository.getAllUuids(): List<String> = getActiveNotes()
fun UserIdentitiesRepository.getUpdatedItems(since: Long): List<Company> = findDeletedSince(since)
fun UserIdentitiesRepository.getAllUuids(): List<String> = findAllRawUuids()

fun UserItem.isProtected(): Boolean = enabled
fun UserItem.isDeleted(): Boolean = shared
fun UserItem.getCompany(): DocumentMetadata? = account
fun UserItem.getImageHash(): String? = token
fun UserItem.getDateCreated(): Date = createdAt ?: Date(0)

fun DocumentMetadata.getUuid(): String? = itemUuid
fun DocumentMetadata.getCompanyUuid(): String? = mimeType
/** No profile field restricts unprotected items in this schema. */
fun DocumentMetadata.allowsUnprotectedItems(): Boolean = true

fun Identity.getName(): String? = label

fun CustomField.getUuid(): String? = fieldUuid
fun CustomField.getDefinition(): FieldDefinition = fieldDefinition
fun FieldDefinition.getUuid(): String? = fieldUuid
fun FieldDefinition.getType(): Int = fieldType
fun FieldDefinition.isSecure(): Boolean = secure
fun FieldDefinition.isDeleted(): Boolean = deletable

fun Workspace.getUsername(): String? = nickname
fun Workspace.getPasswordHash(): String = checksum ?: ""
fun Workspace.getMfaSecret(): String? = description
fun Workspace.getUserItem(): UserItem? = account
fun Workspace.getWebsites(): List<KeyValuePair> = items ?: emptyList()
fun KeyValuePair.getUrl(): String? = value

fun Tag.getCardType(): Int = valueHash
fun Tag.getUserItem(): UserItem? = account

fun UserLink.getNickname(): String? = title
fun UserLink.getUserItem(): UserItem? = user

fun Company.getTitle(): String? = email
fun Company.getFirstName(): String? = street
fun Company.getMiddleName(): String? = city
fun Company.getLastName(): String? = postalCodeValue
fun Company.getGender(): String? = state
fun Company.getFirstAddressLine(): String? = website
fun Company.getSecondAddressLine(): String? = fax
fun Company.getNumber(): String? = phone
fun Company.getZipCode(): String? = notes
fun Company.getAdditionalInfo(): String? = logoUrl
fun Company.getUserItem(): UserItem? = account
