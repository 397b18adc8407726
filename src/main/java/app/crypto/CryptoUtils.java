package app.crypto;

import app.security.AesCrypto;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/** AES256CBC helpers of the PIN code, kept under the key in the preference "thor" (the format is AesCrypto's). */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static SecretKeySpec decodeKey(String key) {
        return AesCrypto.toKeySpec(key);
    }

    public static String encryptString(String plainText, SecretKey key, int ivFlags, int dataFlags) {
        return AesCrypto.encryptString(plainText, key, ivFlags, dataFlags);
    }

    public static String decryptString(String cipherText, SecretKey key, int flags) {
        return AesCrypto.decryptString(cipherText, key, flags);
    }
}
