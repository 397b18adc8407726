/*
 * Runs when a restore reports back. It builds a restored-item metadata record for the card, with a
 * fresh uuid and the current time as the update date. It then asks the view model to sync the
 * item's folder scope, post that metadata, sync peripherals and reload the card. The received
 * value must be a Boolean, but its value is never read.
 */
package idcard

import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.reactivex.rxjava3.functions.Consumer
import io.realm.RealmList
import java.time.Instant
import java.util.UUID
import app.model.Contact
import app.model.OperationScope

internal class RestoreItemSuccessConsumer<T : Any>(
  private val viewModel: UserIdCardDetailsViewModel,
  private val folderUuid: String,
  private val itemUuid: String,
  private val timestamp: Long,
  private val userIdCard: Contact
) : Consumer<T> {

  override fun accept(t: T) {
    t as Boolean

    val meta =
      ItemMetaData()
    meta.uuid = UUID.randomUUID().toString()
    meta.itemUuid = userIdCard.uuid
    meta.folderUuid = folderUuid
    meta.oldItemUuid = ""
    meta.type = 21
    meta.isDeleted = false
    meta.isRestored = true
    // With no account or createdAt, no creation date is stored.
    meta.dateCreated = userIdCard.account?.createdAt?.toInstant()?.toString()
    meta.dateUpdated = Instant.now().toString()
    meta.updatedFields = RealmList()
    meta.field1 = userIdCard.prefix
    meta.field2 = ""

    viewModel.performSync(
      listOf(
        OperationScope(
          folderUuid,
          0,
          itemUuid
        )
      ),
      timestamp
    )
    viewModel.postMetadata(
      listOf(meta),
      false
    )
    viewModel.syncPeripherals()

    // Reloading pushes the card into the view model's LiveData, so the screen rebinds with its
    // current state.
    viewModel.fetchUserIdCard(userIdCard.uuid)
  }
}
