package registration

// The restore-by-pairing screen's collaborators, under the names the screen builds them by (the view
// model and its factory name the same classes in the auth package).

/** Registers this device with the account once an existing device confirms it. */
typealias DeviceRegistrationConfirmer = auth.SyncDependencies

/** The socket that answers the existing device's connection.init. */
typealias RestoreSocketHandler = auth.SocketHolder

/** The socket and this device's preferences. */
typealias RestoreKeyHandler = auth.SocketPreferencesHolder

/** The socket, the preferences and the app storage that connection.ready reads. */
typealias RestoreSyncHandler = auth.SyncStorage
