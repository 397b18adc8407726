package app.sync3

import io.reactivex.rxjava3.functions.Action
import event.SyncRequestedEvent

/**
 * Which interface method runs decides what target must be: UserTwofa for execute, ItemStore for e,
 * PeerSyncCoordinator for run. Any other type fails with ClassCastException.
 */
class ContactListCollector(private val target: Any) : Action {

    /**
     * Clears the syncing flag before posting SyncRequestedEvent, undoing what
     * BackupCompletionHandler set with kind 0.
     */
    override fun run() {
        val callback = target as PeerSyncCoordinator
        val repo = callback.peerSyncRepository
        repo.setSyncing(false)
        val event = SyncRequestedEvent()
        callback.eventBus.postSticky(event)
    }
}
