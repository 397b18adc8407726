package app.creditcard

import app.model.DocumentMetadata
import app.model.FolderItem
import app.sync4.CreditCardSaver
import kotlin.jvm.internal.Ref

/**
 * Maps saved document metadata to the credit card save step.
 */
class CardSaveMapper(val resultHolder: Ref.ObjectRef<String>, val viewModel: AddUserCreditCardViewModel, val cardName: String, val cardHolderName: String, val cardNumber: String, val cvv: String, val additionalInfo: String, val expiryDate: String, val selectedFolder: FolderItem) : fb.e_2<Any?, Any?> {
    override fun apply(t: Any?): Any {
        val metadata = t as DocumentMetadata
        val itemUuid = metadata.itemUuid
        // The item UUID is stored in the shared holder so a later stage can read it for the sync
        // operation.
        resultHolder.element = itemUuid
        val useCase = viewModel.saveUserCreditCardUseCase
        return ob.a_2(CreditCardSaver(selectedFolder, metadata, cardName, expiryDate, cardNumber, cardHolderName, additionalInfo, cvv, useCase))
    }
}
