package app.cloudstate

import io.reactivex.rxjava3.functions.Consumer

import app.backup3.BackupViewModel

/** Whether the account backs up to the cloud (its setting), kept on the view model for the screen. */
class CloudBackupActiveHandler(private val viewModel: BackupViewModel) : Consumer<Boolean> {
    override fun accept(active: Boolean) {
        viewModel.cloudBackupActive.value = active
    }
}
