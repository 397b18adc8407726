package sync

/** The callers of this name (AddUserAccountViewModel) mean the peer-sync pass of PeerSyncCoordinator. */
typealias PerformSyncUseCase = app.sync3.PeerSyncCoordinator
