/*
 * Wraps a string decryption in a Single: each subscription decodes the key and decrypts the data,
 * and thrown errors reach onError.
 */
package app.sync4

import app.crypto.CryptoUtils
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class DecryptingObservableFactory @Inject constructor() {
    companion object {
        fun createDecryptingObservable(encryptedData: String, ki: String): Single<String> {
            return Single.create<String> { emitter ->
                emitter.onSuccess(CryptoUtils.decryptString(encryptedData, CryptoUtils.decodeKey(ki), 0))
            }
        }
    }
}
