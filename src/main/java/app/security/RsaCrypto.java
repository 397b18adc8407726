package app.security;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA ("RSA2048") public keys travel as the Base64 of their X.509 encoding; encryption is
 * RSA/ECB/PKCS1Padding.
 */
public final class RsaCrypto {
    static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RsaCrypto() {
    }

    public static PublicKey parsePublicKey(String key) {
        try {
            byte[] encoded = Base64.decode(key, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static PublicKey generatePublicKey(String key) {
        return parsePublicKey(key);
    }

    public static PublicKey decodePublicKey(String key) {
        return parsePublicKey(key);
    }

    /** The Base64 (with the given android.util.Base64 flags) of data encrypted to the key. */
    public static String encrypt(byte[] data, PublicKey key, int flags) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(data), flags);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
