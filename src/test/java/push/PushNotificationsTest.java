package push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import co.valrifen.android.MykiApp;
import co.valrifen.android.base.notifications.MykiFcmListenerService;
import co.valrifen.android.ui.splash.SplashActivity;

import com.google.firebase.messaging.RemoteMessage;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testhost.SignUp;

/** Each kind of push message shows its notification, with the buttons its request takes; a plain one opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
    }

    private MykiApp app;

    @Before
    public void newUser() throws Exception {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        SignUp.newAccount();
    }

    @After
    public void emptyTheVault() {
        testhost.Activities.closeAll();
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    private static Map<String, String> push(String title, String message, String topic, String type) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("message", message);
        data.put("requestId", "request-" + message.length());
        if (topic != null) data.put("topic", topic);
        if (type != null) {
            data.put("type", type);
            data.put("params", "{\"eventSource\":\"requestUserItem\",\"accountType\":1}");
        }
        return data;
    }

    /** Title, text and button labels of the notification with this id. */
    private String shown(NotificationManager manager, int id) {
        Notification notification = shadowOf(manager).getNotification(id);
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < NotificationCompat.getActionCount(notification); i++) {
            actions.add(NotificationCompat.getAction(notification, i).title.toString());
        }
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + " | " + actions;
    }

    @Test
    public void eachKindOfPushShowsItsNotification() {
        MykiFcmListenerService service = Robolectric.buildService(MykiFcmListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage(push("Sign-in", "Log in to example.com?", "credentialRequest", null)));
        service.onMessageReceived(new RemoteMessage(push("Sharing", "Anna shares a login with you", "sharingRequest", null)));
        service.onMessageReceived(new RemoteMessage(push("Access", "Your browser asks for a login", "requestUserItem", "grant_reject")));
        service.onMessageReceived(new RemoteMessage(push("Access", "Your browser asks for logins", "batchRequestUserItem", "grant_reject_all")));
        service.onMessageReceived(new RemoteMessage(push("Unlock", "Unlock your browser?", "unlock", "unlock")));
        service.onMessageReceived(new RemoteMessage(push("Update", "A new version is out", "appUpdateAvailable", null)));
        service.onMessageReceived(new RemoteMessage(push("News", "Hello from the team", null, null)));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(7, shadowOf(manager).size());
        assertEquals("Valrifen | Log in to example.com? | [Accept, Deny]", shown(manager, 1));
        assertEquals("Valrifen | Anna shares a login with you | [Accept, Decline]", shown(manager, 2));
        assertEquals("Valrifen | Your browser asks for a login | [Grant, Reject]", shown(manager, 3));
        assertEquals("Valrifen | Your browser asks for logins | [Grant, Reject, Grant all]", shown(manager, 4));
        assertEquals("Valrifen | Unlock your browser? | [Unlock, Do not unlock]", shown(manager, 5));
        assertEquals("Update | A new version is out | []", shown(manager, 6));
        assertEquals("News | Hello from the team | []", shown(manager, 7));
        // A tap on a plain notice opens the app at its start.
        Intent open = shadowOf(shadowOf(manager).getNotification(7).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Intent_OPEN_Action", open.getAction());
    }
}
