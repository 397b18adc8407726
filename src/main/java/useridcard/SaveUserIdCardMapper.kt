/*
 * Mapping step that runs before the save. It records the incoming metadata's item uuid in the
 * shared Ref that SaveUserIdCardConsumer reads later. It then returns a Single built from
 * UserIdCardCreator with the form fields, the folder and the save use case.
 */
package useridcard

import kotlin.jvm.internal.Ref
import app.model.DocumentMetadata
import app.model.FolderItem
import app.sync4.UserIdCardCreator
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** Stores the metadata's item UUID and builds the request that saves the ID card. */
class SaveUserIdCardMapper<T : Any, R : Any>(
    val metadataRawUuid: Ref.ObjectRef<String>,
    val viewModel: AddUserIdCardViewModel,
    val nickname:String,
    val type:String,
    val idNumber:String,
    val nameOnId: String,
    val issDate: String,
    val expDate: String,
    val country: String,
    val additionalInfo: String,
    val selectedFolder: FolderItem
) : Function<T, R> {
     @Suppress("UNCHECKED_CAST")
     override fun apply(p: T): R {
        val metadata = p as DocumentMetadata
        metadataRawUuid.element = metadata.getItemUuid()
         // The Single is cast to R without a check, so a caller that expects something other than
         // a Single fails when it uses the result.
         return Single.create<Any>(UserIdCardCreator(selectedFolder, nickname, metadata,
             country, idNumber, expDate, issDate, additionalInfo, nameOnId, type,
             viewModel.saveUserIdCardUseCase)) as R
     }
}
