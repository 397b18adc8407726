package apimodule;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.network2.SyncApi;

import com.selrovel.core.data.local.Region;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiModuleTest {
    @After
    public void clearServerUrl() {
        System.clearProperty(ApiModule.SERVER_URL_PROPERTY);
    }

    @Test
    public void serverUrlIsTheRegionsUnlessTheSettingNamesOne() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Region.DEFAULT, ApiModule.region(context));
        context.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("REGION", "EU").commit();
        assertEquals(Region.EU.getUrl(), ApiModule.serverUrl(ApiModule.region(context)));
        System.setProperty(ApiModule.SERVER_URL_PROPERTY, "http://127.0.0.1:1");
        assertEquals("http://127.0.0.1:1", ApiModule.serverUrl(Region.EU));
    }

    @Test
    public void syncApiPostsTheJwtFormToTheConfiguredServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicReference<String> received = new AtomicReference<>();
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                received.set(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body.toString(StandardCharsets.UTF_8));
            }
            byte[] reply = "{\"status\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            System.setProperty(ApiModule.SERVER_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
            ApiModule module = new ApiModule();
            SyncApi api = module.provideSyncApi(module.provideRestAdapter(Region.DEFAULT,
                    module.provideHttpClient(Collections.emptyList())));
            String reply = api.postRequest(new FormBody.Builder().add("jwt", "a.b.c").build()).execute().body();
            assertEquals("{\"status\":\"success\"}", reply);
            assertEquals("POST /request jwt=a.b.c", received.get());
        } finally {
            server.stop(0);
        }
    }
}
