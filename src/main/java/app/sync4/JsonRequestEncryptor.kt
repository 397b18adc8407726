/*
 * A mapping step that records the plain JSON request in the shared reference. It then returns that
 * request encrypted by VaultBackup with the given key and IV.
 */
package app.sync4

import io.reactivex.rxjava3.functions.Function

import app.backup3.VaultBackup
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.spec.IvParameterSpec

class JsonRequestEncryptor(val jsonRef: AtomicReference<String>, val service: CloudBackupManager, val encryptionKey: String, val iv: IvParameterSpec) : Function<Any, Any> {
    override fun apply(finaJsonRequestData: Any): Any {

        jsonRef.set(finaJsonRequestData as String)
        return VaultBackup.createEncryptedRequest(finaJsonRequestData, encryptionKey, iv)
    }
}
