package app.sync4

import app.common.TextHelpers
import com.google.gson.Gson
import com.selrovel.core.data.local.database.entities.BackupPublicKey
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import javax.crypto.spec.IvParameterSpec
import org.json.JSONObject

/**
 * The cloud backup upload's signed token: the backup key encrypted for each backup public key, its
 * hash and the vault's item count (CloudBackupManager.buildRequest).
 */
class BackupKeysTask(
    val service: CloudBackupManager,
    val backupKey: String,
    val iv: IvParameterSpec,
    val backupPublicKeys: List<BackupPublicKey>,
    val totalCount: Int
) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val request = CloudBackupManager.buildRequest(backupKey, totalCount, backupPublicKeys)
        emitter.onSuccess(TextHelpers.buildSignedToken(service.preferencesManager.deviceUuid, JSONObject(Gson().toJson(request)), null, "cloudBackupUpload"))
    }
}
