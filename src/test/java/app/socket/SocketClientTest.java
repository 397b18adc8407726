package app.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import socket.SocketEventListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocketClientTest {
    @Test
    public void emitHandsTheEventToTheScreensListenersUntilRemoved() throws Exception {
        SocketClient client = new SocketClient(RuntimeEnvironment.getApplication(), new EventBus());
        List<String> seen = new ArrayList<>();
        SocketEventListener listener = (Bundle bundle, String event) ->
                seen.add(event + ":" + (bundle == null ? null : bundle.getString("scopeUuid")));
        client.makeConnection("peerConnect", listener);
        client.makeConnection("connect", listener);

        client.emit(new JSONObject().put("scopeUuid", "s1"), "peerConnect");
        client.emit(null, "connect");
        client.emit(new JSONObject(), "sync");
        assertEquals(List.of("peerConnect:s1", "connect:null"), seen);

        client.removeConnection(listener);
        client.emit(null, "connect");
        assertEquals(2, seen.size());
        client.release();
    }
}
