package app.sync4

import app.backup3.VaultBackup
import app.codec.Codecs
import app.preferences.UserPreferences
import app.repository.BackupPublicKeyRepository
import com.selrovel.core.data.remote.entity.BackupEncryptionKey
import com.selrovel.core.data.remote.entity.CloudBackupData
import com.selrovel.core.data.remote.entity.CloudBackupRequest
import java.nio.charset.StandardCharsets
import javax.inject.Inject

class CloudBackupManager @Inject constructor(
    val backupHelper: VaultBackup,
    val preferencesManager: UserPreferences,
    val backupPublicKeyRepository: BackupPublicKeyRepository
) {

    companion object {

        /**
         * Builds the cloud backup request: a hash of [enc] plus one encryption key
         * collected from each entry of [meta].
         */
        @JvmStatic
        fun buildRequest(enc: String,
                         fileSize: Int,
                         meta: List<Any>
        ): CloudBackupRequest {
            val backupKeys = ArrayList<BackupEncryptionKey>()
            // Hashes the UTF-8 bytes of enc, so the uploaded text must match enc exactly.
            val fileHash = Codecs.Hasher.sha256(enc, StandardCharsets.UTF_8).toString()


            // Keys come only from this loop, so an empty meta gives a request without backup keys.
            meta.forEach(
                ScanDeviceService(
                    enc,
                    backupKeys
                )
            )

            // fileSize is passed through without checks.
            return CloudBackupRequest(
                CloudBackupData(
                    backupKeys,
                    fileHash,
                    "4",
                    fileSize
                )
            )
        }
    }


}
