package app.sync3

/** The callers of this name (PeerSyncUseCase, DisposableCasbinFactory) mean the peer-sync pass of PeerSyncCoordinator. */
typealias PerformSyncUseCase = PeerSyncCoordinator
