package app.security;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's keys and the hybrid scheme between devices. The device holds an RSA-2048 key pair
 * in the AndroidKeyStore: it signs tokens (SHA256withRSA, Base64 NO_WRAP) and peers encrypt to
 * its public key. A message to a peer is base64(RSA(aesKey)) + ":" + the AES256CBC text of the
 * data under that fresh key. Local data uses AesCrypto with a key the caller holds.
 */
public final class HybridCrypto {
    static final String RSA_ALIAS = "mykiRSAAlias";
    static final String AES_ALIAS = "mykiAESAlias";
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final HybridCrypto INSTANCE = new HybridCrypto();

    public static PublicKey publicKey2;
    private static PrivateKey privateKey;

    static {
        try {
            loadKeys();
        } catch (IllegalStateException e) {
            // No key store yet: the keys are loaded again on first use.
        }
    }

    private HybridCrypto() {
    }

    public static HybridCrypto getInstance() {
        loadKeys();
        return INSTANCE;
    }

    /** Loads the device key pair and makes a new IV (each AES encryption makes its own). */
    public static void initialize() {
        loadKeys();
        AesCrypto.newIv();
    }

    /** Loads the device key pair, making it on first use. */
    private static synchronized void loadKeys() {
        if (privateKey != null) {
            return;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            if (!keyStore.containsAlias(RSA_ALIAS)) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEY_STORE);
                generator.initialize(new KeyGenParameterSpec.Builder(RSA_ALIAS,
                        KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY
                                | KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setKeySize(2048)
                        .setDigests(KeyProperties.DIGEST_SHA256)
                        .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .build());
                generator.generateKeyPair();
            }
            publicKey2 = keyStore.getCertificate(RSA_ALIAS).getPublicKey();
            privateKey = (PrivateKey) keyStore.getKey(RSA_ALIAS, null);
        } catch (Exception e) {
            throw new IllegalStateException("device key pair", e);
        }
    }

    public static PublicKey getPublicKey2() {
        loadKeys();
        return publicKey2;
    }

    public static PublicKey getPublicKey() {
        return getPublicKey2();
    }

    /** The AES key for fingerprint unlock, AES/GCM/NoPadding, made once. */
    public static void ensureAesKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            if (!keyStore.containsAlias(AES_ALIAS)) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
                generator.init(new KeyGenParameterSpec.Builder(AES_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setKeySize(256)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());
                generator.generateKey();
            }
        } catch (Exception e) {
            throw new IllegalStateException("AES key", e);
        }
    }

    /** A new random IV (each AES encryption makes its own). */
    public static IvParameterSpec randomIv() {
        return AesCrypto.newIv();
    }

    /** Base64 NO_WRAP of the SHA256withRSA signature of the UTF-8 text. */
    public static String sign(String text) {
        loadKeys();
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey);
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String signString(String text) {
        return sign(text);
    }

    public static SecretKeySpec keySpecOrNull(String key) {
        return key == null ? null : AesCrypto.toKeySpec(key);
    }

    public static String encryptLocal(String data, SecretKeySpec key, int ivFlags, int dataFlags) {
        return AesCrypto.encryptString(data, key, ivFlags, dataFlags);
    }

    public static String decryptLocal(String data, SecretKeySpec key, int flags) {
        return AesCrypto.decryptString(data, key, flags);
    }

    public String encryptString(String data, SecretKey key, int ivFlags, int dataFlags) {
        return AesCrypto.encryptString(data, key, ivFlags, dataFlags);
    }

    /** Encrypts to the peer whose public key (Base64 X.509) is given. */
    public static String encryptToPeer(String data, String peerPublicKey) {
        SecretKey key = AesCrypto.generateKey();
        String encryptedKey = RsaCrypto.encrypt(key.getEncoded(), RsaCrypto.parsePublicKey(peerPublicKey), Base64.NO_WRAP);
        return encryptedKey + ":" + AesCrypto.encryptString(data, key, Base64.NO_WRAP, Base64.NO_WRAP);
    }

    public static String encryptForPeer(String data, String peerPublicKey) {
        return encryptToPeer(data, peerPublicKey);
    }

    /** Decrypts what a peer (or the server) encrypted to this device's public key. */
    public static String decryptFromPeer(String data) {
        loadKeys();
        int split = data.indexOf(':');
        if (split < 0) {
            throw new IllegalArgumentException("not a hybrid text");
        }
        try {
            Cipher cipher = Cipher.getInstance(RsaCrypto.TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] key = cipher.doFinal(Base64.decode(data.substring(0, split), Base64.DEFAULT));
            return AesCrypto.decryptString(data.substring(split + 1), new SecretKeySpec(key, "AES"), Base64.DEFAULT);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The same; a text that does not decrypt (damaged, or not to this device) gives an empty plaintext. */
    public static String decrypt(String data) {
        try {
            return decryptFromPeer(data);
        } catch (IllegalStateException | IllegalArgumentException e) {
            return "";
        }
    }
}
