package crypto;

import app.security.AesCrypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/** AES256CBC helpers of the backup and peripheral code (the format is AesCrypto's). */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static SecretKey generateKey() {
        return AesCrypto.generateKey();
    }

    /** The key whose raw bytes the Base64 text holds. */
    public static SecretKeySpec keyFromString(String key) {
        return AesCrypto.toKeySpec(key);
    }

    /** A key derived from any text (a user uuid): the SHA-256 of its UTF-8 bytes. */
    public static SecretKeySpec secretKeyFor(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return new SecretKeySpec(digest, "AES");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encryptString(String plainText, SecretKey key, int ivFlags, int dataFlags) {
        return AesCrypto.encryptString(plainText, key, ivFlags, dataFlags);
    }
}
