/*
 * Maps the metadata returned for a new document to the Single that saves the card through a
 * CreditCardSaver, using the form's fields and the chosen folder.
 */
package app.creditcard

import app.model.DocumentMetadata
import app.model.FolderItem
import app.sync4.CreditCardSaver
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class CardSaveMapper(val resultHolder: Ref.ObjectRef<String>, val viewModel: AddUserCreditCardViewModel, val cardName: String, val cardHolderName: String, val cardNumber: String, val cvv: String, val additionalInfo: String, val expiryDate: String, val selectedFolder: FolderItem) : Function<Any, Single<Any>> {
    override fun apply(t: Any): Single<Any> {
        val metadata = t as DocumentMetadata
        val itemUuid = metadata.itemUuid
        // Kept in the shared ref so the success consumer can later name this item in its sync
        // operation. It must be set before that consumer runs.
        resultHolder.element = itemUuid
        val useCase = viewModel.saveUserCreditCardUseCase
        return Single.create(CreditCardSaver(selectedFolder, metadata, cardName, expiryDate, cardNumber, cardHolderName, additionalInfo, cvv, useCase))
    }
}
