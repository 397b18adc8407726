package app.sync4

import app.backup3.VaultBackup
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.spec.IvParameterSpec

class RequestDataEncryptor<T, R>(private val requestDataRef: AtomicReference<String>, private val backupBundle: PeripheralBackupUseCase, private val authKi: String, private val iv: IvParameterSpec) : Function<String, Any> {

    override fun apply(requestData: String): Any {
        // Keeps the plain request data for later steps, then returns its encrypted form.
        requestDataRef.set(requestData)
        return VaultBackup.createEncryptedRequest(requestData, authKi, iv)
    }
}
