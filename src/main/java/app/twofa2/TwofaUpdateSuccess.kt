/*
 * Handles a successful two-factor update. It flags the view model, stores the returned
 * account-item and folder UUIDs into shared ref holders, and builds one metadata record. It then
 * posts that record, starts a scoped sync and syncs peripherals, in that order. The ObjectRef
 * holders come from the code that built this consumer, so that code can read the UUIDs written
 * here after accept runs.
 */
package app.twofa2

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags
import app.model.OperationScope
import app.model.UserTwofa
import app.model.Workspace
import com.selrovel.core.data.local.database.entities.ItemMetaData
import java.time.Instant
import java.util.UUID
import kotlin.jvm.internal.Ref

internal class TwofaUpdateSuccess<T>(
  private val viewModel: TwofaViewModel,
  private val itemRef: Ref.ObjectRef<String?>,
  private val folderRef: Ref.ObjectRef<String?>,
  private val timeoutMs: Long,
  private val itemUuid: String,
  private val nickname: String,
  private val settings: Workspace?
) : Consumer<UserTwofa> {
  override fun accept(data: UserTwofa) {
    AppLogger.logDebug("${LogTags.tagFor(viewModel)}::updateUserTwofa success")
    viewModel.twofaUpdated.value = true

    val user = data.user
    // A missing value is stored as the text "null"
    val accountItemUuid = user?.accountItem?.itemUuid.toString()
    itemRef.element = accountItemUuid

    val folderItem = user?.folderItem
    // A missing folder item or folder UUID also becomes the text "null". That text then reaches
    // both the metadata folderUuid and the sync scope.
    val folderItemUuid = folderItem?.folderUuid.toString()
    folderRef.element = folderItemUuid

    val metadata = ItemMetaData().apply {
      uuid = UUID.randomUUID().toString()
      itemUuid = this@TwofaUpdateSuccess.itemUuid
      // This reads the folder UUID that was just stored in folderRef.
      folderUuid = this@TwofaUpdateSuccess.folderRef.element
      oldItemUuid = ""
      updatedFields = updatedFields
      type = 51
      setRestored(false)
      setIsDeleted(false)
      nickname = this@TwofaUpdateSuccess.nickname
      field1 = settings?.nickname
      field2 = settings?.accountId
      dateUpdated = Instant.now().toString()
      // If the creation time is missing, no creation date is stored.
      dateCreated = data.user?.createdAt?.toInstant()?.toString()
    }

    // The metadata is posted before the sync starts, so the sync runs after the record has been
    // handed to the view model.
    viewModel.postMetadata(listOf(metadata), false)
    // The scope pairs the folder and item UUIDs from the refs, with 0 between them. The sync is
    // bounded by the timeout given at construction.
    viewModel.performSync(
      listOf(OperationScope(folderRef.element, 0, itemRef.element)),
      timeoutMs
    )
    viewModel.syncPeripherals()
  }
}
