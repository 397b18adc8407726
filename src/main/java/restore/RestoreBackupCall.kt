package restore

/** Asks the server for the backup named by a scanned restore code: app.restore2's action. */
typealias RestoreBackupCall = app.restore2.RestoreUserAction
