package app.backuphandlers

/** The cloud backup's success consumer under the backup screen's name (BackupCompletionHandler's backup kind). */
typealias CloudBackupSuccessHandler = app.sync3.BackupCompletionHandler
