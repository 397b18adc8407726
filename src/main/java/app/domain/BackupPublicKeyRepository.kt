package app.domain

import com.selrovel.core.data.local.database.entities.BackupPublicKey

/**
 * The public keys that backups are encrypted for.
 */
interface BackupPublicKeyRepository {
    fun get(): List<BackupPublicKey>
}
