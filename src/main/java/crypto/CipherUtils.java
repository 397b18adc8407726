package crypto;

import app.security.HybridCrypto;

import javax.crypto.spec.IvParameterSpec;

public final class CipherUtils {
    private CipherUtils() {
    }

    /** A new IV, which the following AES encryptions use. */
    public static IvParameterSpec generateIv() {
        return HybridCrypto.randomIv();
    }
}
