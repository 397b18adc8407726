/*
 * A consumer that, for each backup public key it receives, RSA-encrypts the UTF-8 bytes of
 * plainText under that key. It appends the result, tagged with the key's UUID, to keys.
 */
package app.sync4

import app.security.RsaCrypto
import com.selrovel.core.data.local.database.entities.BackupPublicKey
import com.selrovel.core.data.remote.entity.BackupEncryptionKey
import java.util.function.Consumer

class BackupKeyEncryptor(var plainText:String, var keys:ArrayList<BackupEncryptionKey>) : Consumer<Any> {
    override fun accept(obj: Any) {
        val backupPublicKey = obj as BackupPublicKey
        // Mutates the caller's list, adding one entry per accepted key, so a key accepted twice
        // adds two entries.
        keys.add(
            BackupEncryptionKey(
                backupPublicKey.uuid,
                RsaCrypto.encrypt(plainText.toByteArray(Charsets.UTF_8), RsaCrypto.generatePublicKey(backupPublicKey.publicKey), 2)
            )
        )
    }
}
