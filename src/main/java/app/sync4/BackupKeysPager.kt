/*
 * A mapping step that turns a received list of backup public keys into a Single running
 * BackupKeysTask. It passes along the token, the IV and the response's totalCount, which is 0 when
 * the field is absent.
 */
package app.sync4

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import com.selrovel.core.data.local.database.entities.BackupPublicKey
import org.json.JSONObject
import javax.crypto.spec.IvParameterSpec

class BackupKeysPager(val service: CloudBackupManager, val response: JSONObject, val iv: IvParameterSpec, val token: String?) : Function<Any, Any> {

    override fun apply(backupPublicKeys:Any): Any {
        // token!! throws NullPointerException when token is null, failing this step.
        return Single.create(BackupKeysTask(service, token!!, iv, backupPublicKeys as List<BackupPublicKey>, response.optInt("totalCount")))
    }
}
