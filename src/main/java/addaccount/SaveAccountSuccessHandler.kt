/*
 * Success callback of the account save. It sets accountSaved to true, builds a fresh metadata
 * record for the new login and posts it, then starts a sync scoped to the folder and the saved
 * item, and finally syncs peripherals. The item uuid comes from the resultHolder that
 * SaveAccountMapper fills earlier in the chain.
 */
package addaccount

import io.reactivex.rxjava3.functions.Consumer

import com.selrovel.core.data.local.database.entities.ItemMetaData
import app.common.AppLogger
import io.realm.RealmList
import java.time.Instant
import java.util.UUID
import kotlin.jvm.internal.Ref
import app.model.FolderItem
import app.model.OperationScope
import app.model.Workspace
import app.core.util.LogTags

class SaveAccountSuccessHandler<T>(
  val viewModel: AddUserAccountViewModel,
  val folder: FolderItem,
  val resultHolder: Ref.ObjectRef<String?>,
  val timeoutMillis: Long,
  val websiteUrl: String,
  val accountName: String,
  val note: String
) : Consumer<Any> {

  override fun accept(
    t1: Any
  ) {
    // Any result other than a Workspace throws ClassCastException.
    val workspace = t1 as Workspace

    AppLogger.logDebug("${LogTags.tag(viewModel)}::saveAccount success")

    viewModel.accountSaved.setValue(true)

    val itemMetadata = ItemMetaData()

    // A new random uuid identifies this metadata record; the saved item itself is linked through
    // itemUuid.
    itemMetadata.uuid = UUID.randomUUID()
      .toString()
    itemMetadata.itemUuid = workspace.rawUuid
    itemMetadata.folderUuid = folder.folderUuid
    itemMetadata.type = 1
    itemMetadata.nickname = websiteUrl
    // The caller passes the nickname, url and username as websiteUrl, accountName and note: a
    // login's field1 is its username and field2 its url.
    itemMetadata.setField1(note)
    itemMetadata.setField2(accountName)
    itemMetadata.setIsDeleted(false)
    // Created and updated times come from two separate now() calls as ISO-8601 strings, so they
    // can differ slightly.
    itemMetadata.dateCreated = Instant.now()
      .toString()
    itemMetadata.dateUpdated = Instant.now()
      .toString()
    itemMetadata.setRestored(false)

    itemMetadata.updatedFields = RealmList()
    itemMetadata.oldItemUuid = null

    viewModel.postMetadata(
      listOf(itemMetadata), false
    )

    // The scope pairs the folder with the saved item's uuid; the uuid is null if the mapper step
    // never ran.
    viewModel.performSync(
      listOf(
        OperationScope(
          folder.folderUuid, 0, resultHolder.element
        )
      ),
      timeoutMillis
    )

    viewModel.syncPeripherals()
  }
}
