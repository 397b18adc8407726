/*
 * Critical section that stores one event in the scheduler's event store. It then asks the work
 * scheduler to schedule work for the event's transport context, passing an argument of 1.
 */
package app.transport;

import runtime.AutoValue_TransportContext;
import runtime.EventInternal;
import runtime.TransportContext;

import synchronization.SynchronizationGuard;

public final class PersistEventTask implements SynchronizationGuard.CriticalSection {
  public final DefaultEventScheduler scheduler;
  public final TransportContext transportInfo;
  public final EventInternal event;

  public PersistEventTask(final DefaultEventScheduler scheduler, final AutoValue_TransportContext transportInfo,
                   final EventInternal event) {
    this.scheduler = scheduler;
    this.transportInfo = transportInfo;
    this.event = event;
  }

  @Override
  public final Object execute() {
    // Persisting comes before scheduling, so any work run for this context can find the stored
    // event; the section returns null because it yields no value.
    scheduler.eventStore.persist((AutoValue_TransportContext) transportInfo, event);
    scheduler.clock.schedule(transportInfo, 1);
    return null;
  }
}
