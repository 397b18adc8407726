package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.util.Base64;

import host.keystore.AndroidKeyStoreProvider;

import java.security.KeyPairGenerator;

import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HybridCryptoTest {
    @Before
    public void installKeyStore() {
        AndroidKeyStoreProvider.install();
    }

    @Test
    public void aesTextRoundTripsOnlyUnderItsKey() {
        String key = Base64.encodeToString(AesCrypto.generateKey().getEncoded(), Base64.NO_WRAP);
        HybridCrypto.randomIv();
        String secret = HybridCrypto.encryptLocal("1234", AesCrypto.toKeySpec(key), 2, 2);
        assertNotEquals("1234", secret);
        assertEquals("1234", HybridCrypto.decryptLocal(secret, HybridCrypto.keySpecOrNull(key), 2));
        SecretKeySpec other = AesCrypto.toKeySpec(Base64.encodeToString(AesCrypto.generateKey().getEncoded(), 2));
        // A wrong key fails on the padding, except about once in 256 tries, when it reads garbage.
        String opened;
        try {
            opened = HybridCrypto.decryptLocal(secret, other, 2);
        } catch (RuntimeException wrongKey) {
            opened = null;
        }
        assertNotEquals("1234", opened);
    }

    @Test
    public void peerMessageOpensOnlyWithTheRecipientsKey() throws Exception {
        String own = Base64.encodeToString(HybridCrypto.getPublicKey().getEncoded(), Base64.NO_WRAP);
        assertEquals("{\"user\":1}", HybridCrypto.decryptFromPeer(HybridCrypto.encryptToPeer("{\"user\":1}", own)));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        String peer = Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
        String toPeer = HybridCrypto.encryptForPeer("{\"user\":1}", peer);
        assertThrows(RuntimeException.class, () -> HybridCrypto.decryptFromPeer(toPeer));
    }
}
