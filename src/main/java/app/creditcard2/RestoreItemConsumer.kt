/*
 * On each Boolean result, builds metadata marking the card as restored, then runs the view model's
 * sync steps and reloads the card. The steps go in order: performSync for the folder, postMetadata
 * with the new record, syncPeripherals, then loadCreditCard to push the refreshed card and
 * permissions to observers. The emitted Boolean is not read, so any value starts this sequence.
 */
package app.creditcard2

import app.card.CardBrandUtils
import app.model.OperationScope
import app.model.Tag
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.reactivex.rxjava3.functions.Consumer
import io.realm.RealmList
import java.time.Instant
import java.util.UUID

class RestoreItemConsumer<T>(private val viewModel: CreditCardDetailViewModel, private val folderUuid: String, private val itemName: String, private val sortOrder: Long, private val creditCard: Tag) : Consumer<Boolean> {

    override fun accept(t: Boolean) {
        val cardMetadata = ItemMetaData()
        // A fresh random UUID per call, so repeated emissions post separate metadata records.
        cardMetadata.setUuid(UUID.randomUUID().toString())
        cardMetadata.setItemUuid(creditCard.uuid)
        cardMetadata.setFolderUuid(folderUuid)
        cardMetadata.setOldItemUuid("")
        cardMetadata.setType(1)
        cardMetadata.setIsDeleted(false)
        cardMetadata.setRestored(true)
        // If the account or its creation date is null, no creation date is stored.
        cardMetadata.setDateCreated(creditCard.account?.dateCreated?.toInstant()?.toString())
        // The current moment in ISO-8601 UTC form, as Instant.toString prints it.
        cardMetadata.setDateUpdated(Instant.now().toString())
        cardMetadata.setUpdatedFields(RealmList())
        // The last four digits and brand name are both derived from creditCard.value.
        cardMetadata.setField1(CardBrandUtils.getLastFourDigits(creditCard.value))
        cardMetadata.setField2(CardBrandUtils.getBrandName(CardBrandUtils.detectBrandIndex(creditCard.value)))

        viewModel.performSync(listOf(OperationScope(folderUuid, 0, itemName)), sortOrder)
        viewModel.postMetadata(listOf(cardMetadata), false)
        viewModel.syncPeripherals()
        // Reloads by creditCard.uuid, so the fragment's observers receive the restored card and
        // fresh permission flags.
        viewModel.loadCreditCard(creditCard.uuid)
    }

}
