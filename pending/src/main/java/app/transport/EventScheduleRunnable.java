/*
 * Runs on the scheduler's executor to finish one scheduling request. It looks up the backend named
 * by the transport context, lets that backend decorate the event, and persists the decorated event
 * through PersistEventTask inside the synchronization guard's critical section. The callback
 * receives null on success, or the exception that stopped the work.
 */
package app.transport;

import backends.TransportBackend;

import datatransport.TransportScheduleCallback;

import java.util.logging.Logger;

import runtime.AutoValue_EventInternal;
import runtime.AutoValue_TransportContext;
import runtime.EventInternal;
import runtime.TransportContext;

public final class EventScheduleRunnable implements Runnable {

  public final DefaultEventScheduler scheduler;
  public final TransportContext transportName;
  public final TransportScheduleCallback callback;
  public final EventInternal event;


  public EventScheduleRunnable(final DefaultEventScheduler scheduler, final AutoValue_TransportContext transportContext,
                        final TransportScheduleCallback callback, final AutoValue_EventInternal event) {
    this.scheduler = scheduler;
    this.transportName = transportContext;
    this.callback = callback;
    this.event = event;
  }

  @Override
  public final void run() {
    final TransportContext transportName = this.transportName;
    final TransportScheduleCallback callback = this.callback;

    final EventInternal event = this.event;
    final DefaultEventScheduler scheduler = this.scheduler;
    final Logger logger = DefaultEventScheduler.logger;

    try {
      final TransportBackend backend =
          scheduler.backendRegistry.get(transportName.getBackendName());
      // An unregistered backend name is reported through the callback as an
      // IllegalArgumentException rather than thrown, and nothing is decorated or persisted.
      if (backend == null) {
        final String msg =
            "Transport backend '" + transportName.getBackendName() + "' is not registered";
        logger.warning(msg);
        callback.onSchedule(new IllegalArgumentException(msg));
        return;
      }

      final AutoValue_EventInternal encoded = backend.decorate((AutoValue_EventInternal) event);
      scheduler.taskRunner.runCriticalSection(new PersistEventTask(scheduler, (AutoValue_TransportContext) transportName,
              encoded));

      // Success is signalled only after the critical section returns. Any exception from the
      // lookup, the decoration or the persistence lands in the catch below and is passed to the
      // callback.
      callback.onSchedule(null);
    } catch (Exception e) {
      logger.warning("Error scheduling event " + e.getMessage());
      callback.onSchedule(e);
    }
  }
}
