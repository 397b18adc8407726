/*
 * Maps the provider's action name to a code posted to actionResult: backup_scanner gives 0,
 * restore_scanner 1, export_scanner 2 and anything else -1.
 */
package app.main.actions

import action.ActionProvider

class ScannerActionRunner(
    private val action: ActionProvider,
    private val viewModel: MainViewModel
) : Runnable {

    override fun run() {
        viewModel.actionResult.setValue(
            when (action.action()) {
                "backup_scanner" -> 0
                "restore_scanner" -> 1
                "export_scanner" -> 2
                else -> -1
            },
        )
    }
}
