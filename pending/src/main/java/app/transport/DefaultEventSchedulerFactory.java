/*
 * Provider that assembles a DefaultEventScheduler from five providers. It asks each provider for a
 * value on every get call, so each call builds a new scheduler.
 */
package app.transport;

import backends.BackendRegistry;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import jobscheduling.WorkScheduler;

import persistence.EventStore;

import synchronization.SynchronizationGuard;

public final class DefaultEventSchedulerFactory implements Provider {
  public final Provider<Executor> executorProvider;
  public final Provider<BackendRegistry> backendRegistryProvider;
  public final Provider<WorkScheduler> clockProvider;
  public final Provider<EventStore> eventStoreProvider;
  public final Provider<SynchronizationGuard> taskRunnerProvider;

    /**
     * The work-scheduler slot takes a RuntimeContextFactory, whose get builds a JobInfoScheduler.
     * The other four arrive as raw providers and are stored without any type check.
     */
    public DefaultEventSchedulerFactory(Provider executorProvider, Provider backendRegistryProvider, RuntimeContextFactory clockProvider, Provider eventStoreProvider, Provider taskRunnerProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.clockProvider = clockProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.taskRunnerProvider = taskRunnerProvider;
    }

    @Override
    public final Object get() {
        return new DefaultEventScheduler(this.executorProvider.get(), this.backendRegistryProvider.get(), this.clockProvider.get(), this.eventStoreProvider.get(), this.taskRunnerProvider.get());
    }
}
