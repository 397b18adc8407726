package company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.content.Intent;

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.main.MainActivity;
import com.selrovel.signup.SignupActivity;
import io.realm.Realm;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.BackendServer;
import testhost.SignUp;

/** Q: the server's company and account events, sent to the signed-in account's socket, change what the app stores and shows. */
@RunWith(RobolectricTestRunner.class)
public class CompanyEventsTest {
    static {
        BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
    }

    private MykiApp app;
    private ActivityController<MainActivity> controller;
    private String userUuid;

    /** A new user, signed up through the app's screens, on the main screen. */
    @Before
    public void newUser() throws Exception {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        SignUp.newAccount();
        userUuid = SignUp.prefs().getString("userUuid", null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void emptyTheVault() {
        controller.pause().stop().destroy();
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    /** Q5: a closed account ends the session with the main screen open: the vault is wiped and sign-up opens. */
    @Test
    public void closedAccountReturnsToSignUp() throws Exception {
        MainActivity activity = controller.get();

        BackendServer.sendToAccount(userUuid, "closeMykiAccount", new JSONObject().put("status", "success"));

        assertTrue(await(activity::isFinishing));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());
        assertNull(SignUp.personalFolder());
        assertNull(SignUp.prefs().getString("loki", null));
    }
}
