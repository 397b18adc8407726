package app.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import app.domain.UserRepository;

import event.ConnectionState;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.BackendServer;
import socket.SocketEventListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocketClientTest {
    static {
        testhost.Sockets.install();
    }

    private static SocketClient newClient(EventBus bus) {
        UserRepository noToken = (UserRepository) Proxy.newProxyInstance(UserRepository.class.getClassLoader(),
                new Class<?>[]{UserRepository.class}, (proxy, method, args) -> null);
        return new SocketClient(RuntimeEnvironment.getApplication(), bus, noToken);
    }

    public static class StateLog {
        final BlockingQueue<Boolean> disconnected = new LinkedBlockingQueue<>();

        @Subscribe
        public void onState(ConnectionState state) {
            disconnected.add(state.disconnected);
        }
    }

    @Test
    public void connectingToTheServerAndLeavingItReachTheBusAndTheScreens() throws Exception {
        BackendServer.start();
        EventBus bus = new EventBus();
        StateLog states = new StateLog();
        bus.register(states);
        SocketClient client = newClient(bus);
        BlockingQueue<String> screen = new LinkedBlockingQueue<>();
        SocketEventListener listener = (Bundle bundle, String event) -> screen.add(event);
        client.makeConnection("connect", listener);
        client.makeConnection("disconnect", listener);

        client.connect();
        assertEquals("connect", screen.poll(10, TimeUnit.SECONDS));
        assertTrue(client.connected);
        assertEquals(Boolean.FALSE, states.disconnected.poll(1, TimeUnit.SECONDS));

        client.disconnect();
        assertEquals("disconnect", screen.poll(10, TimeUnit.SECONDS));
        assertFalse(client.connected);
        assertEquals(Boolean.TRUE, states.disconnected.poll(1, TimeUnit.SECONDS));
        client.release();
    }

    @Test
    public void emitHandsTheEventToTheScreensListenersUntilRemoved() throws Exception {
        SocketClient client = newClient(new EventBus());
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
