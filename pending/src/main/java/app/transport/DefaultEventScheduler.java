/*
 * Event scheduler that hands each request to an executor and returns at once. The queued
 * EventScheduleRunnable later reads this object's backend registry, event store, work scheduler
 * and synchronization guard, so these fields are public and shared with it. The outcome reaches
 * the caller only through the callback.
 */
package app.transport;

import backends.BackendRegistry;

import datatransport.TransportScheduleCallback;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import javax.inject.Inject;

import jobscheduling.WorkScheduler;

import persistence.EventStore;

import runtime.AutoValue_EventInternal;
import runtime.AutoValue_TransportContext;
import runtime.TransportRuntime;

import synchronization.SynchronizationGuard;

public final class DefaultEventScheduler implements EventScheduler {
    /**
     * Logs under the TransportRuntime class name; EventScheduleRunnable writes its warnings
     * through this same logger.
     */
    public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final WorkScheduler clock;
    public final EventStore eventStore;
    public final SynchronizationGuard taskRunner;

  @Inject
  public DefaultEventScheduler(final Executor executor, final BackendRegistry backendRegistry, final WorkScheduler clock,
      final EventStore eventStore, final SynchronizationGuard taskRunner) {
    this.executor = executor;
    this.backendRegistry = backendRegistry;
    this.clock = clock;
    this.eventStore = eventStore;
    this.taskRunner = taskRunner;
  }

  @Override
  public final void schedule(final AutoValue_TransportContext transportContext,
                       final AutoValue_EventInternal rawEvent, final TransportScheduleCallback callback) {
    executor.execute(new EventScheduleRunnable(this, transportContext,
        callback, rawEvent));
  }
}
