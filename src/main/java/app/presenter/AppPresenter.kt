package app.presenter

import app.sync.tasks.DatabaseModel
import javax.inject.Inject

/**
 * The app-wide presenter as the device registration reaches it: its data facade. The pending
 * app.valrifen.presenter.MykiPresenter is the fuller copy of this role.
 */
class AppPresenter @Inject constructor(val repository: DatabaseModel)
