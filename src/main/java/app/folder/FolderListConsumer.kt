/*
 * Turns a loaded folder list into RecordDetails and publishes it to the view model. It marks each
 * folder archived when casbinManager denies access, then puts accessible folders first and
 * archived ones after, keeping input order within each group.
 */
package app.folder

import app.model.FolderItem
import app.valrifen.model.RecordDetails
import app.model.UserItem
import io.reactivex.rxjava3.functions.Consumer

class FolderListConsumer(
  private val viewModel: FolderViewModel, private val folder: UserItem
) : Consumer<List<FolderItem>> {

  override fun accept(list: List<FolderItem>) {

    val folders = viewModel.folders

    val casbinManager = viewModel.casbinManager

    list.forEach {
      // This changes the FolderItem objects passed in, not copies.
      it.isArchived = !casbinManager.hasAccess(it)
    }

    val folderList = ArrayList<RecordDetails>()
    val archivedFolderList = ArrayList<RecordDetails>()

    list.forEach {

      RecordDetails().apply {

        sharedFolder = it
        uuid = it.folderUuid
        name = it.title
        description = it.note
        archived = it.isArchived
        // the comparison result is not stored
        folder.folderItem?.folderUuid == it.folderUuid

        if (!archived) folderList.add(this)
        else archivedFolderList.add(this)
      }
    }

    folderList.addAll(archivedFolderList)
    // LiveData's value setter must run on the main thread, and the picker delivers this consumer
    // there.
    folders.value = folderList
  }
}
