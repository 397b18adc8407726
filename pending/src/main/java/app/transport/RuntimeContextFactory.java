/*
 * Provider that builds a JobInfoScheduler from the application context, the event store and the
 * scheduler configuration. It fetches each of these from its provider on every get call.
 * DefaultEventSchedulerFactory takes this provider as the source of its work scheduler.
 */
package app.transport;

import android.content.Context;

import inject.InstanceFactory;

import javax.inject.Provider;

import jobscheduling.JobInfoScheduler;
import jobscheduling.SchedulerConfig;

import persistence.EventStore;

import time.Clock;
import time.TimeModule_UptimeClockFactory;

public final class RuntimeContextFactory implements Provider {
  public final Provider<Context> applicationContextProvider;
  public final Provider<EventStore> eventStoreProvider;
  public final Provider<SchedulerConfig> configProvider;
  public final Provider<Clock> clockProvider;

  /**
   * The config slot must be a ClockConfigFactory, so the scheduler always receives the
   * three-priority configuration that factory builds. The clock is taken from the uptime-clock
   * singleton factory rather than passed in.
   */
  public RuntimeContextFactory(InstanceFactory applicationContextProvider, Provider eventStoreProvider,
      ClockConfigFactory configProvider) {
    TimeModule_UptimeClockFactory clockFactory = TimeModule_UptimeClockFactory.InstanceHolder.INSTANCE;
    this.applicationContextProvider = applicationContextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockFactory;
  }

  @Override
  public final Object get() {
    Context applicationContext = applicationContextProvider.get();
    EventStore eventStore = eventStoreProvider.get();
    SchedulerConfig config = configProvider.get();
    Clock clock = clockProvider.get();
    return new JobInfoScheduler(
        applicationContext,
        eventStore,
            config);
  }
}
