package app.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256-CBC ("AES256CBC") with PKCS5 padding. Ciphertext text is base64(iv) + ":" +
 * base64(ciphertext); each encryption makes a fresh random IV, which is also kept as the last one
 * made. Keys travel as the Base64 of their 32 raw bytes.
 */
public final class AesCrypto {
    static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    static IvParameterSpec iv;

    private AesCrypto() {
    }

    public static SecretKey generateKey() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            return generator.generateKey();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static IvParameterSpec newIv() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        IvParameterSpec spec = new IvParameterSpec(bytes);
        iv = spec;
        return spec;
    }

    /** The key whose raw bytes the Base64 text holds. */
    public static SecretKeySpec toKeySpec(String key) {
        return new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES");
    }

    public static SecretKeySpec toKey(String key) {
        return toKeySpec(key);
    }

    /** ivFlags and dataFlags are the android.util.Base64 flags of the two parts. */
    public static String encryptString(String plainText, SecretKey key, int ivFlags, int dataFlags) {
        try {
            IvParameterSpec spec = newIv();
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, spec);
            byte[] data = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(spec.getIV(), ivFlags) + ":" + Base64.encodeToString(data, dataFlags);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decryptString(String cipherText, SecretKey key, int flags) {
        String[] parts = cipherText.split(":");
        if (parts.length != 2) {
            throw new IllegalArgumentException("not an AES256CBC text");
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(Base64.decode(parts[0], flags)));
            return new String(cipher.doFinal(Base64.decode(parts[1], flags)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
