package app.sync

import com.selrovel.core.data.remote.entity.CloudBackupConfig
import io.reactivex.rxjava3.functions.Action
import io.realm.Realm

/**
 * Stores the account's cloud backup settings: the active flag (cloud_backup_active, which the
 * backup screen reads) and the backup public keys (replacing the stored ones; the cloud backup
 * encrypts its key for each).
 */
class RestoreConfigAction(
    private val restorer: CloudBackupRestorer,
    private val config: CloudBackupConfig,
) : Action {
    override fun run() {
        restorer.preferencesManager.sharedPreferences.edit().putBoolean("cloud_backup_active", config.active).apply()
        Realm.getInstance(restorer.realmConfiguration).use {
            it.executeTransaction(BackupPublicKeyReplaceTransaction(config.keys))
        }
    }
}
