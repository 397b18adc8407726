package app.tracing;

import io.reactivex.rxjava3.functions.Action;

/** Ends the trace of a running subscription when the presenter lets the subscription go. */
public final class SubscriptionGuard implements Action {
  public final Tracer tracer;
  public final Trace trace;

  public SubscriptionGuard(Tracer tracer, Trace trace) {
    this.tracer = tracer;
    this.trace = trace;
  }

  @Override
  public void run() {
    tracer.finish(trace);
  }
}
