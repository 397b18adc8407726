package apimodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import app.common.TextHelpers;
import app.net.RestAdapter;
import app.network2.SyncApi;
import app.security.HybridCrypto;
import app.signup.SignupRemoteDataSource;

import com.selrovel.core.data.local.Region;
import com.selrovel.signup.data.remote.models.VerifyEmailResponse;

import host.keystore.AndroidKeyStoreProvider;

import java.util.Collections;
import java.util.UUID;

import okhttp3.FormBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiModuleTest {
    /** The setting again as the backend stand-in's start left it, for the tests that follow in this process. */
    @After
    public void restoreServerUrl() {
        if (previousServerUrl == null) System.clearProperty(ApiModule.SERVER_URL_PROPERTY);
        else System.setProperty(ApiModule.SERVER_URL_PROPERTY, previousServerUrl);
    }

    private final String previousServerUrl = System.getProperty(ApiModule.SERVER_URL_PROPERTY);

    @Test
    public void serverUrlIsTheRegionsUnlessTheSettingNamesOne() {
        System.clearProperty(ApiModule.SERVER_URL_PROPERTY);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Region.DEFAULT, ApiModule.region(context));
        context.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("REGION", "EU").commit();
        assertEquals(Region.EU.getUrl(), ApiModule.serverUrl(ApiModule.region(context)));
        System.setProperty(ApiModule.SERVER_URL_PROPERTY, "http://127.0.0.1:1");
        assertEquals("http://127.0.0.1:1", ApiModule.serverUrl(Region.EU));
    }

    /** Signup and verify register the device key (pk); the server then accepts the device's signed requests, and refuses a forged one. */
    @Test
    public void verifiedDeviceKeySignsRequestsTheServerAccepts() throws Exception {
        AndroidKeyStoreProvider.install();
        BackendServer.start();
        ApiModule module = new ApiModule();
        RestAdapter adapter = module.provideRestAdapter(Region.DEFAULT, module.provideHttpClient(Collections.emptyList()));
        SignupRemoteDataSource signup = new SignupRemoteDataSource(module.provideSignupApi(adapter));
        SyncApi api = module.provideSyncApi(adapter);
        String email = "nc-" + UUID.randomUUID() + "@example.org";
        String deviceUuid = UUID.randomUUID().toString();

        String sessionToken = signup.getEndpoints().signup(new FormBody.Builder().add("email", email)
                .add("skipIfExisting", "true").add("captcha", "token").add("deviceOS", "Android")
                .add("appVersion", "1").build()).blockingGet().getSessionToken();
        VerifyEmailResponse verified = signup.getService().verifyEmail(new FormBody.Builder().add("email", email)
                .add("pk", Base64.encodeToString(HybridCrypto.getPublicKey2().getEncoded(), Base64.NO_WRAP))
                .add("sessionToken", sessionToken).add("ki", BackendServer.lastCode(email)).add("signupToken", "")
                .add("deviceUuid", deviceUuid).build()).blockingGet();
        assertEquals("success", verified.getStatus());

        String jwt = TextHelpers.buildSignedToken(deviceUuid, new JSONObject(), null, "getUserDevices");
        Response<String> accepted = api.postRequest(new FormBody.Builder().add("jwt", jwt).build()).execute();
        assertEquals(200, accepted.code());
        assertTrue(accepted.body().contains(deviceUuid));

        String[] parts = jwt.split("\\.");
        String forgedBody = Base64.encodeToString("{\"evt\":\"getUserDevices\",\"dat\":{\"x\":1}}".getBytes(), Base64.NO_WRAP);
        Response<String> refused = api.postRequest(new FormBody.Builder()
                .add("jwt", parts[0] + "." + forgedBody + "." + parts[2]).build()).execute();
        assertEquals("invalid_signature", refused.errorBody().string());
    }
}
