package app.sync.jwt

/** The callers of this name (PeripheralSyncConsumer) mean the merged sync callbacks of SyncCallbacks. */
typealias JwtEventConsumer = sync.SyncCallbacks
