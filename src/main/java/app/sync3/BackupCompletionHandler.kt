package app.sync3

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class BackupCompletionHandler(private val target: Any, private val kind: Int) : Consumer<Any> {

    /**
     * kind picks both the target and the expected cause type. Nonzero needs a BackupViewModel and
     * a String. Zero needs a PeerSyncCoordinator and a db.b_2. A mismatch throws
     * ClassCastException.
     */
    override fun accept(cause: Any) {
        if (kind == 0) {
            cause as Disposable
            val callback = target as PeerSyncCoordinator
            callback.peerSyncRepository.setSyncing(true)
        }
    }
}
