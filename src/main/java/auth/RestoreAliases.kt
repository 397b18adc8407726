package auth

/** The profile store SyncDependencies saves the account's profiles in. */
typealias ProfileRepositoryImpl = app.repository.ProfileRepository

typealias ProfileJsonParser = profile.ProfileJsonParser

/** The socket and preferences ScannedDeviceCallback reports to (ScanToRestoreViewModel's scanDeviceService). */
typealias ScanDeviceService = SocketPreferencesHolder
