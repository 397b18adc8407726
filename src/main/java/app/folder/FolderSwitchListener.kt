/*
 * Handles a click on a row's switch. It sets the adapter's selectedFolderId to the row's folder
 * when the switch is checked and clears it when unchecked. It then forwards the state, the bound
 * position and the folder to the adapter's uiHandler.
 */
package app.folder

import androidx.appcompat.widget.SwitchCompat
import android.view.View
import app.valrifen.model.RecordDetails

class FolderSwitchListener(
  val adapter: FolderAdapter, val item: RecordDetails, val position: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    // The cast fails unless the clicked view is a SwitchCompat.
    val isChecked = (view as SwitchCompat).isChecked
    if (isChecked) {
      adapter.selectedFolderId = item.sharedFolder.folderUuid
    } else {
      adapter.selectedFolderId = ""
    }
    adapter.uiHandler.onFolderSelected(isChecked, position, item.sharedFolder)
  }
}
