/*
 * Runs as a started-only service that ties an injected presenter to the app's lifetime. onCreate
 * pulls the presenter, image loader and socket client from the MykiApp component and records
 * itself in the app's mykiService field. onStartCommand starts the socket, subscribes the
 * presenter to its event bus and binds this service as the presenter's view. onDestroy undoes each
 * of these steps in turn. While bound, the service receives scope callbacks from the presenter and
 * turns them into system notifications.
 */
package co.valrifen.android.base.api;

import app.di2.AppComponent;
import app.di2.AppComponentImpl;

import app.valrifen.presenter.MykiPresenter;
import app.valrifen.presenter.ScopeEventListener;

import app.common.AppLogger;
import app.common.ImageLoader;

import util.time.NotificationBuilders;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;

import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

import androidx.core.app.NotificationCompat;

import javax.inject.Inject;

import app.socket.SocketClient;

public class MykiService extends IntentService implements ScopeEventListener, RunningService {
  /**
   * These public fields are assigned by hand in onCreate from the application's component.
   */
  @Inject public MykiPresenter presenter;
  @Inject public ImageLoader    imageLoader;
  @Inject public SocketClient   socketClient;

  /**
   * Set to true only by onScopeReset; nothing in this class reads it.
   */
  public boolean workDone;
  public final ServiceSession session = new ServiceSession();

  public MykiService() {
    super("MykiService");
  }

  @Override
  public final IBinder onBind(final Intent intent) {
    // Returning null refuses every bind request, so the service runs only when it is started.
    return null;
  }

  @Override
  public final void onHandleIntent(final Intent intent) {
  }

  @Override
  public final void onCreate() {
    super.onCreate();

    // The cast requires the application object to be a MykiApp. Each component value is checked
    // with checkNotNullFromComponent, which throws on null.
    final MykiApp app = (MykiApp) getApplicationContext();
    final AppComponentImpl component = app.appComponent;

    presenter = component.toastProvider.get();

    final AppComponent appComponent = component.appComponent;
    imageLoader = Preconditions.checkNotNullFromComponent(appComponent.getSettings());
    socketClient = Preconditions.checkNotNullFromComponent(appComponent.getTokenStore());

    // Only the first service instance initializes the presenter
    if (app.mykiService == null) {
      presenter.initialize();
    }
    // This field is cleared in onDestroy, so a recreated service calls initialize() again.
    app.mykiService = this;

    presenter.syncPending = false;
  }

  @Override
  public final int onStartCommand(final Intent intent, final int flags, final int startId) {
    AppLogger.logDebug("MykiService::onStartCommand");

    // The socket is started on every start command, not only on the first one.
    socketClient.start();

    try {
      AppLogger.log("Registering Event Bus");
      final EventBus eventBus = presenter.eventBus;
      // EventBus throws if the same subscriber registers twice, so a repeated start command checks
      // first.
      if (!eventBus.isRegistered(presenter)) {
        eventBus.register(presenter);
      }
      final Object previousView = presenter.view;
      if (previousView != null) {
        // The exception is thrown and caught within this method. When another view is still bound,
        // the assignment below is skipped, so the old view stays bound and only an error is
        // logged.
        throw new IllegalStateException(
            "Previous view is not unbounded! previousView = " + previousView);
      }
      presenter.view = this;
    } catch (final IllegalStateException e) {
      AppLogger.logError("MykiService::Service view didn't unbind!", e);
    }

    // If the process is killed, the system recreates the service and delivers the last intent
    // again.
    return START_REDELIVER_INTENT;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    AppLogger.logDebug("MykiService::onDestroy");

    presenter.messenger.release();
    // The release drops every handler: the next initialize() registers the presenter's again.
    presenter.listenersRegistered = false;

    AppLogger.log("Unregistering Event Bus");
    presenter.eventBus.unregister(presenter);

    // The service unbinds only itself. Any other bound view is reported with a warning and left in
    // place.
    final Object previousView = presenter.view;
    if (previousView == this) {
      presenter.view = null;
    } else {
      AppLogger.logWarning("Unexpected view! previousView = %s  , view to unbind = %s",
          previousView, this);
    }
    presenter.lifecycle.release();
    // The socket's own handlers go back on, so that its next connect joins the account again.
    presenter.messenger.registerEvents(presenter.messenger.getConnection());

    final MykiApp app = (MykiApp) getApplicationContext();
    // The shared reference is cleared only while it still points at this instance, so a reference
    // to another instance is kept.
    if (app.mykiService == this) {
      app.mykiService = null;
    }
  }

  @Override
  public final void onScopeEvent(final String title, final int type, final String text) {
    // The event type serves both to build the pending intent and as the notification id.
    final NotificationCompat.Builder builder =
        NotificationBuilders.buildNotification(this, title, text,
            NotificationBuilders.buildPendingIntent(this, type));

    final NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager != null) {
      notificationManager.createNotificationChannel(NotificationBuilders.buildChannel(this));
      // Because the type is the id, a later event of the same type replaces the notification of an
      // earlier one. Creating a channel that already exists adds no duplicate.
      notificationManager.notify(type, builder.build());
    }
  }

  @Override
  public final void onScopeReset() {
    final NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager != null) {
      notificationManager.createNotificationChannel(NotificationBuilders.buildChannel(this));

      final NotificationCompat.Builder builder =
          new NotificationCompat.Builder(this, "co.valrifen.android.notifications.default_channel_id");
      builder.setWhen(System.currentTimeMillis());
      builder.setSmallIcon(R.drawable.myki_white);
      builder.setContentTitle(this.getString(R.string.notification_reset));
      builder.setOngoing(true);
      builder.setPriority(NotificationCompat.PRIORITY_LOW);
      builder.setCategory(Notification.CATEGORY_PROGRESS);
      // With a fixed id, each reset replaces the same ongoing, low-priority notification, which
      // the user cannot swipe away.
      notificationManager.notify(234897, builder.build());
    }
    // Clears the pending-sync flag, then records the reset as the service's finished work.
    presenter.syncPending = false;
    workDone = true;
  }

  /** Nothing asks the service to outlive the main screen: it stops when the app leaves. */
  @Override
  public final boolean getShouldStopService() {
    return false;
  }

  @Override
  public final ServiceSession getSession() {
    return session;
  }
}
