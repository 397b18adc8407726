/*
 * The flatMap step of the save chain. It receives the loaded document's metadata and records the
 * document's path in the shared opId box. It returns the Single from
 * identityRepository.saveUserIdentity, built with every form value captured at click time.
 */
package app.identity.signup

import app.model.DocumentMetadata
import app.model.FolderItem
import app.model.IdentityItem
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

/**
 * All form values are positional strings. If two arguments are swapped at the call site, the code
 * still compiles but the wrong values get saved.
 */
class SaveUserIdentityMapper(private val opId: Ref.ObjectRef<String>,
                             private val viewModel: AddUserIdentityViewModel,
                             private val nickName: String,
                             private val firstName: String,
                             private val middleName: String,
                             private val lastName: String,
                             private val email: String,
                             private val phoneNumber: String,
                             private val addressLine1: String,
                             private val addressLine2: String,
                             private val zipCode: String,
                             private val city: String,
                             private val additionalInfo: String,
                             private val gender: String,
                             private val title: String,
                             private val countryValue: String,
                             private val selectedFolder: FolderItem) : Function<DocumentMetadata, SingleSource<IdentityItem>> {
    override fun apply(document: DocumentMetadata): SingleSource<IdentityItem> {
        // This write must happen here because SaveIdentitySuccessHandler reads opId only after the
        // returned Single succeeds.
        opId.element = document.path
        return viewModel.identityRepository.saveUserIdentity(
                document, nickName, firstName, middleName,
                lastName, email, phoneNumber, addressLine1, addressLine2,
                zipCode, city, additionalInfo, gender, title, countryValue, selectedFolder)
    }
}
