/*
 * Handles a successful card save. It reports success to the fragment, posts a metadata record for
 * the new item, and then schedules a sync of the folder and of peripherals.
 */
package app.creditcard

import app.card.CardBrandUtils
import app.common.AppLogger
import app.core.util.LogTags
import app.model.FolderItem
import app.model.OperationScope
import app.model.Tag
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.realm.RealmList
import java.time.Instant
import java.util.UUID
import kotlin.jvm.internal.Ref

class SaveCardSuccessConsumer(
        val viewModel: AddUserCreditCardViewModel,
        val selectedFolder: FolderItem,
        val resultHolder: Ref.ObjectRef<String>,
        val delayMillis: Long,
        val cardName: String,
        val cardNumber: String
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        val it = t as Tag
        AppLogger.logDebug(LogTags.tagFor(viewModel) + "::saveUserCreditCard success")
        // setValue must run on the main thread, so this consumer has to be observed there.
        viewModel.saveSuccess.setValue(true)
        val metaData = ItemMetaData().apply {
            setUuid(UUID.randomUUID().toString())
            setItemUuid(it.rawUuid)
            setType(11)
            // Created and updated times come from two separate calls, so they can differ slightly.
            setDateCreated(Instant.now().toString())
            setDateUpdated(Instant.now().toString())
            setOldItemUuid("")
            setUpdatedFields(RealmList())
            setNickname(cardName)
            setFolderUuid(selectedFolder.folderUuid)
            // field1 holds the last four digits of the number, and field2 holds the brand name
            // taken from the result's valueHash.
            setField1(CardBrandUtils.getLastFourDigits(cardNumber))
            setField2(CardBrandUtils.getBrandName(it.valueHash))
            setIsDeleted(false)
            setRestored(false)
        }
        viewModel.postMetadata(listOf(metaData), false)
        // resultHolder.element was set by CardSaveMapper to the new item's uuid.
        val operation = OperationScope(selectedFolder.folderUuid, 0, resultHolder.element)
        viewModel.performSync(listOf(operation), delayMillis)
        viewModel.syncPeripherals()
    }
}
