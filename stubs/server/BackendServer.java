// Stand-in for the product's backend server: a small HTTP server on
// 127.0.0.1 (a free port) serving the app's REST calls and its socket.io events (socket.io server on
// engine.io, long-polling, over Jetty). start() runs it and points the app at it through the system
// property app.server.url; lastCode() tells the code that the real server would have e-mailed.
package server;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoServerOptions;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import jakarta.servlet.MultipartConfigElement;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.thread.QueuedThreadPool;
import org.eclipse.jetty.util.thread.ScheduledExecutorScheduler;
import org.json.JSONObject;

public final class BackendServer {
    private static BackendServer running;

    private final Store store = new Store();
    private final Server jetty;
    private final EngineIoServer engineIo;
    private final SocketEvents sockets;
    private final String url;

    private BackendServer() throws Exception {
        // daemon threads throughout, so a run that never calls stop() still ends
        QueuedThreadPool threads = new QueuedThreadPool();
        threads.setName("backend");
        threads.setDaemon(true);
        jetty = new Server(threads, new ScheduledExecutorScheduler("backend-timer", true), null);
        ServerConnector connector = new ServerConnector(jetty);
        connector.setHost("127.0.0.1");
        connector.setPort(0);
        jetty.addConnector(connector);

        EngineIoServerOptions options = EngineIoServerOptions.newFromDefault();
        ScheduledExecutorService pings = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "backend-socket-timer");
            thread.setDaemon(true);
            return thread;
        });
        options.setScheduledExecutorService(pings);
        engineIo = new EngineIoServer(options);
        sockets = new SocketEvents(store);
        new SocketIoServer(engineIo).namespace("/").on("connection", args -> sockets.connected((SocketIoSocket) args[0]));

        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        // peer_sync/batch posts whole vaults as one form field; Jetty's default cap is 200 kB
        context.setMaxFormContentSize(64 << 20);
        ServletHolder socketIo = new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
                engineIo.handleRequest(request, response);
            }
        });
        socketIo.setAsyncSupported(true);
        context.addServlet(socketIo, "/socket.io/*");
        ServletHolder rest = new ServletHolder(new RestApi(store, sockets));
        rest.getRegistration().setMultipartConfig(new MultipartConfigElement(System.getProperty("java.io.tmpdir")));
        context.addServlet(rest, "/");
        jetty.setHandler(context);
        jetty.start();
        url = "http://127.0.0.1:" + connector.getLocalPort();
        log("listening on " + url);
    }

    /** Starts the server once per process and sets app.server.url to its base URL, which it returns. */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        System.setProperty("app.server.url", running.url);
        return running.url;
    }

    public static synchronized void stop() {
        if (running == null) return;
        try {
            running.engineIo.shutdown();
            running.jetty.stop();
        } catch (Exception e) {
            log("stop failed: " + e);
        }
        running = null;
    }

    /** The last verification code e-mailed to the address, or null when none was. */
    public static synchronized String lastCode(String email) {
        if (running == null) return null;
        synchronized (running.store) {
            return running.store.lastCode(email);
        }
    }

    /** How many cloud backups the account of this address uploaded (0 when there is no such account). */
    public static synchronized int cloudBackups(String email) {
        if (running == null) return 0;
        synchronized (running.store) {
            return running.store.cloudBackups(email);
        }
    }

    /** The last metadata the account of this user uuid's app posted for the item, or null. */
    public static synchronized JSONObject itemMetadata(String userUuid, String itemUuid) {
        if (running == null) return null;
        synchronized (running.store) {
            return running.store.itemMetadata(userUuid, itemUuid);
        }
    }

    /** Pushes an event to the app sockets of the account with this user uuid, as the server does on its own. */
    public static synchronized void sendToAccount(String userUuid, String event, Object data) {
        running.sockets.sendToAccount(userUuid, event, data);
    }

    /** Queues a company-data update for the account, which the app's getUpdateCompanyData fetches. */
    public static synchronized void queueCompanyData(String userUuid, JSONObject update) {
        synchronized (running.store) {
            running.store.queueCompanyData(userUuid, update);
        }
    }

    /** The last data the account's app sent on this socket event (its answer to a server event), or null. */
    public static synchronized JSONObject lastSent(String userUuid, String event) {
        return running.sockets.lastSent(userUuid, event);
    }

    static void log(String message) {
        System.out.println("[backend] " + message);
    }
}
