@file:JvmName("IdentityNames")

package app.identity.signup

import app.model.Company
import app.model.DocumentMetadata
import app.model.FolderItem
import app.sync4.ErrorLogger
import app.sync4.IdentitiesRepositoryProvider
import app.sync4.ProfileLoader
import app.sync4.newUserItem
import io.reactivex.rxjava3.core.Single

// The names the add-identity screen calls its use cases and the saved identity under.

val Company.itemUuid: String get() = rawUuid

/** The profile a new item belongs to. */
fun ProfileLoader.getDocument(): Single<DocumentMetadata> = execute()

/**
 * Saves a new identity (schema UserIdentities) in [folder] of [document]; the fields go to their
 * schema names; the title is the schema's jobTitle, as on the edit screen.
 */
fun IdentitiesRepositoryProvider.saveUserIdentity(
    document: DocumentMetadata, nickName: String, firstName: String, middleName: String, lastName: String, email: String,
    phoneNumber: String, addressLine1: String, addressLine2: String, zipCode: String, city: String, additionalInfo: String,
    gender: String, title: String, country: String, folder: FolderItem,
): Single<Company> = Single.create { emitter ->
    val item = newUserItem(folder, document, nickName)
    val identity = Company().apply {
        rawUuid = item.userUuid
        account = item
        street = firstName
        this.city = middleName
        this.email = title
        postalCodeValue = lastName
        this.country = email
        phone = phoneNumber
        website = addressLine1
        fax = addressLine2
        notes = zipCode
        region = city
        state = gender
        companyName = country
        logoUrl = additionalInfo
    }
    val saved = identitiesRepository.save(identity)
    if (saved != null) emitter.onSuccess(saved) else ErrorLogger.report("failed to save identity", emitter)
}
