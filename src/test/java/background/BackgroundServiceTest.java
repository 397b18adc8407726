package background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import app.socket.SocketClient;
import app.valrifen.presenter.MykiPresenter;
import co.valrifen.android.MykiApp;
import co.valrifen.android.MykiJobIntentService;
import co.valrifen.android.base.api.MykiService;
import co.valrifen.android.ui.main.MainActivity;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testhost.SignUp;

/** The main screen's start enqueues the background service's job, which starts MykiService; the service connects the socket. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
    }

    private MykiApp app;
    private ActivityController<MainActivity> controller;

    @Before
    public void newUser() throws Exception {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        // JobIntentService keeps the job scheduler of the first app it saw; each test's app is new.
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        SignUp.newAccount();
    }

    @After
    public void emptyTheVault() {
        // The background service of this test lets its socket go, so it answers no later test's events.
        if (app.mykiService != null) ((co.valrifen.android.base.api.MykiService) app.mykiService).onDestroy();
        if (controller != null) controller.pause().stop().destroy();
        testhost.Activities.closeAll();
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    @Test
    public void theMainScreensStartRunsTheServiceWhichConnectsTheSocket() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = jobs.getPendingJob(1001);
        assertNotNull(job);
        assertEquals(MykiJobIntentService.class.getName(), job.getService().getClassName());

        // The socket went down meanwhile; the job runs (the system's part) and starts the service.
        SocketClient socket = app.appComponent.tokenStore();
        socket.disconnect();
        assertTrue(await(() -> !socket.connected));
        Robolectric.buildService(MykiJobIntentService.class).create().get().onHandleWork(new Intent());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MykiService.class.getName(), start.getComponent().getClassName());
        MykiService service = Robolectric.buildService(MykiService.class, start).create().startCommand(0, 1).get();

        assertSame(service, app.mykiService);
        MykiPresenter presenter = service.presenter;
        assertSame(service, presenter.view);
        assertTrue(presenter.eventBus.isRegistered(presenter));
        assertTrue(socket.getConnection().hasListeners("peerSync"));
        assertTrue(await(() -> socket.connected));
    }

    /** The service that ended (the main screen's stop stops it) starts again with the next job; its handlers and the socket's are back. */
    @Test
    public void theServiceStartedAgainRegistersItsHandlersAgain() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildService(MykiJobIntentService.class).create().get().onHandleWork(new Intent());
        Robolectric.buildService(MykiService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).destroy();
        SocketClient socket = app.appComponent.tokenStore();
        assertTrue(await(() -> !socket.getConnection().connected()));

        Robolectric.buildService(MykiJobIntentService.class).create().get().onHandleWork(new Intent());
        MykiService service = Robolectric.buildService(MykiService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        assertSame(service, app.mykiService);
        assertTrue(socket.getConnection().hasListeners("peerSync"));
        assertTrue(socket.getConnection().hasListeners(io.socket.client.Socket.EVENT_CONNECT));
        assertTrue(await(() -> socket.getConnection().connected()));
    }
}
