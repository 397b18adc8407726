package app.creditcard2

import app.ui.folders.ItemDetailFragment
import event.FolderEvent

/**
 * Kind 1: the folders were reloaded (DeviceEvent); the detail checks its folder's role again, as a
 * role change of that folder would.
 */
class PasswordChangeHandler(private val target: ItemDetailFragment, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        if (type == 1 && result == true) {
            target.viewModel.onRoleChangedEvent(FolderEvent(target.viewModel.currentFolderUuid ?: ""))
        }
    }
}
