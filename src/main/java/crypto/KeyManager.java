package crypto;

import app.security.HybridCrypto;

import java.security.PublicKey;

/** The device key pair of HybridCrypto, under the names the devices screen uses. */
public final class KeyManager {
    private KeyManager() {
    }

    public static void load() {
        HybridCrypto.initialize();
    }

    public static PublicKey getPublicKey() {
        return HybridCrypto.getPublicKey();
    }
}
