package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import app.security.HybridCrypto;
import app.security.RsaCrypto;

import host.keystore.AndroidKeyStoreProvider;

import java.nio.charset.StandardCharsets;
import java.security.Signature;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextHelpersTest {
    @Before
    public void installKeyStore() {
        AndroidKeyStoreProvider.install();
    }

    /** The check the app's peers make (SyncCallbacks): SHA256withRSA of "P1.P2" with the sender's pk. */
    private static boolean verifies(String signed, String signature) throws Exception {
        String pk = Base64.encodeToString(HybridCrypto.getPublicKey2().getEncoded(), Base64.NO_WRAP);
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(RsaCrypto.decodePublicKey(pk));
        verifier.update(signed.getBytes(StandardCharsets.UTF_8));
        return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
    }

    @Test
    public void signedTokenVerifiesWithTheDeviceKeyAndNotWhenTampered() throws Exception {
        String token = TextHelpers.buildSignedToken("device-1", new JSONObject().put("_id", "r1"), null, "getUserDevices");
        String[] parts = token.split("\\.");
        assertEquals(3, parts.length);
        JSONObject header = new JSONObject(new String(Base64.decode(parts[0], Base64.NO_WRAP), StandardCharsets.UTF_8));
        assertEquals("device-1", header.getString("iss"));
        assertEquals("r1", header.getString("rid"));
        JSONObject body = new JSONObject(new String(Base64.decode(parts[1], Base64.NO_WRAP), StandardCharsets.UTF_8));
        assertEquals("getUserDevices", body.getString("evt"));
        assertTrue(verifies(parts[0] + "." + parts[1], parts[2]));

        String forged = Base64.encodeToString("{\"evt\":\"closeMykiAccount\",\"dat\":{}}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        assertFalse(verifies(parts[0] + "." + forged, parts[2]));
    }
}
