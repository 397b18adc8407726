/*
 * Contract for queuing an event under a transport context, with the outcome reported
 * asynchronously through the given callback.
 */
package app.transport;

import datatransport.TransportScheduleCallback;

import runtime.AutoValue_EventInternal;
import runtime.AutoValue_TransportContext;

public interface EventScheduler {
    void schedule(AutoValue_TransportContext transportContext, AutoValue_EventInternal event, TransportScheduleCallback callback);
}
