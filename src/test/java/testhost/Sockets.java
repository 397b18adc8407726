package testhost;

import java.util.concurrent.TimeUnit;

/**
 * The client that the apps' sockets poll through in the tests. A long poll is held by the server for
 * up to its ping interval (25 s), so the client reads for a minute, as engine.io's own client does;
 * and as the apps of earlier tests in this JVM keep their long polls open (the host never ends an
 * app), it runs more calls at once than OkHttp's 5 per host.
 */
public final class Sockets {
    private static boolean installed;

    private Sockets() {
    }

    /** Makes the client the sockets' default; a socket takes it when the app creates it. */
    public static synchronized void install() {
        if (installed) {
            return;
        }
        okhttp3.Dispatcher dispatcher = new okhttp3.Dispatcher();
        dispatcher.setMaxRequestsPerHost(1024);
        dispatcher.setMaxRequests(1024);
        io.socket.client.IO.setDefaultOkHttpCallFactory(new okhttp3.OkHttpClient.Builder()
                .dispatcher(dispatcher).readTimeout(1, TimeUnit.MINUTES).build());
        installed = true;
    }
}
