/*
 * Fills a SplashActivity's injected fields by hand from a DaggerAppComponent. The event bus and
 * preferences manager come straight from the wrapped AppComponent. A new SplashPresenter is built
 * from a provided DatabaseModel, a UserPreferences and a Tracer.
 */
package app.di;

import app.di2.AppComponent;
import app.preferences.UserPreferences;
import app.scheduler.ComputationScheduler;
import app.scheduler.IoScheduler;
import app.schedulerconfig.SchedulerConfig;
import app.splash.SplashPresenter;
import app.sync.tasks.DatabaseModel;
import app.threading.Schedulers;
import app.tracing.Tracer;

import co.valrifen.android.ui.splash.SplashActivity;

import dagger.internal.Preconditions;

public final class SplashActivityMembersInjector {
      public final DaggerAppComponent appComponent;
      public final SplashActivity.SplashModule activityComponent;

  public SplashActivityMembersInjector(DaggerAppComponent appComponent, SplashActivity.SplashModule activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  public void injectMembers(SplashActivity instance) {
    DaggerAppComponent component = appComponent;
    // Calls getApiClient() only for its null check and discards the result, so a null value fails
    // injection before any field is set.
    Preconditions.checkNotNullFromComponent(component.appComponent.getApiClient());
    AppComponent app = component.appComponent;
    instance.eventBus = Preconditions.checkNotNullFromComponent(app.getEventBus());
    instance.preferencesManager = Preconditions.checkNotNullFromComponent(app.getApiClient());
    DatabaseModel databaseModel = component.appModelProvider.get();
    UserPreferences preferences = Preconditions.checkNotNullFromComponent(app.getApiClient());
    Tracer tracer = component.setupSessionProvider.get();
    // Both shared schedulers must be non-null. If either is null, injection aborts with a
    // NullPointerException before the presenter is assigned, though eventBus and
    // preferencesManager are already set by then.
    IoScheduler ioScheduler = Schedulers.io;
    if (ioScheduler == null) {
      throw new NullPointerException("Null ioScheduler");
    }
    ComputationScheduler computationScheduler = Schedulers.computation;
    if (computationScheduler == null) {
      throw new NullPointerException("Null computationScheduler");
    }
    new SchedulerConfig(ioScheduler, computationScheduler);
    instance.presenter = Preconditions.checkNotNullFromProvides(new SplashPresenter(databaseModel, preferences, tracer));
  }
}
