package useridcard

import kotlin.jvm.internal.Ref
import app.model.DocumentMetadata
import app.model.FolderItem
import app.sync4.UserIdCardCreator

/** Stores the metadata's item UUID and builds the request that saves the ID card. */
class SaveUserIdCardMapper<T, R>(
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
) : fb.e_2<T, R> {
     /**
      * The input must be a DocumentMetadata; any other type throws ClassCastException.
      */
     @Suppress("UNCHECKED_CAST")
     override fun apply(p: T): R {
        val metadata = p as DocumentMetadata
        // Later steps holding the same ref read this item UUID.
        metadataRawUuid.element = metadata.getItemUuid()
         return ob.a_2(UserIdCardCreator(selectedFolder, nickname, metadata,
             country, idNumber, expDate, issDate, additionalInfo, nameOnId, type,
             viewModel.saveUserIdCardUseCase)) as R
     }
}
