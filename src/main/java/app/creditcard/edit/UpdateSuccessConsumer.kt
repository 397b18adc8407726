/*
 * Runs after a card update succeeds. It marks the update as done, which closes the form, and then
 * compares the stored Tag with the submitted values to build an ItemMetaData record. It then posts
 * the metadata, syncs the folder scope after delayMillis, and syncs peripherals, always in that
 * order.
 */
package app.creditcard.edit

import io.reactivex.rxjava3.functions.Consumer

import app.card.CardBrandUtils
import app.common.AppLogger
import app.core.util.LogTags
import app.model.OperationScope
import app.model.Tag
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.realm.RealmList
import java.time.Instant
import java.util.UUID

/**
 * Handles a successful credit card update: records which fields changed,
 * posts the metadata and starts the follow-up sync.
 */
class UpdateSuccessConsumer<T>(
    val viewModel: CreditCardDetailViewModel,
    val nickname: String,
    val cardHolderName: String,
    val cardNumber: String,
    val expirationMonth: String,
    val expirationYear: String,
    val cvv: String,
    val additionalInfo: String,
    val delayMillis: Long,
    val itemUuid: String
) : Consumer<Any> {

    /**
     * The value must be a Tag; any other type throws ClassCastException at the cast.
     */
    override fun accept(value: Any) {
        val tag = value as Tag

        AppLogger.logDebug(app.core.util.LogTags.tagOf(viewModel) + "::updateUserCreditCard success")

        // setValue has to run on the main thread, and the fragment pops its back stack when it
        // sees true.
        viewModel.updateSuccess.setValue(true)

        // Track which fields changed
        val updatedFields = RealmList<String>()
        // The account may be null; then the nickname check compares null with the string, which
        // always counts as changed.
        val account = tag.account
        // Each check that fails adds one field name. For example, if only the number differs, the
        // list is ["cardNumber"].
        if (account?.nickname != nickname)                      updatedFields.add("nickname")
        if (tag.iconKey != cardHolderName)                      updatedFields.add("cardHolderName")
        if (tag.value != cardNumber)                 updatedFields.add("cardNumber")
        if (tag.category != expirationMonth)       updatedFields.add("expirationMonth")
        if (tag.color != expirationYear)         updatedFields.add("expirationYear")
        if (tag.title != cvv)           updatedFields.add("cvv")
        if (tag.subtitle != additionalInfo)    updatedFields.add("additionalInfo")

        // Build metadata entity
        val meta = ItemMetaData().apply {
            // Each update gets a new random UUID for its metadata record.
            setUuid(UUID.randomUUID().toString())
            setItemUuid(this@UpdateSuccessConsumer.itemUuid)
            setFolderUuid(account?.folderItem?.folderUuid)
            setOldItemUuid("")
            setUpdatedFields(updatedFields)
            setType(11)
            setRestored(false)
            setIsDeleted(false)
            // Both values come from the new card number, not from the stored one.
            setField1(CardBrandUtils.getLastFourDigits(cardNumber))
            setField2(CardBrandUtils.getBrandName(CardBrandUtils.detectBrandIndex(cardNumber)))
            setDateUpdated(Instant.now().toString())
            // With no account or no creation time, the null-safe chain ends in null, and toString
            // turns it into "null".
            setDateCreated(account?.createdAt?.toInstant().toString())
        }

        // Step 1 — post metadata
        viewModel.postMetadata(listOf(meta), false)

        // Step 2 — sync with the server
        val scope = OperationScope(
            account?.folderItem?.folderUuid,
            0,
            account?.account?.itemUuid
        )
        // delayMillis is passed through unchanged from the caller.
        viewModel.performSync(listOf(scope), delayMillis)

        // Step 3 — sync peripherals
        viewModel.syncPeripherals()
    }
}
