package app.tracing;

import io.reactivex.rxjava3.functions.Action;

/** Ends a trace when the traced work is over. */
public final class TraceFinisher implements Action, Runnable {
  public final Tracer tracer;
  public final Trace trace;

  public TraceFinisher(Tracer tracer, Trace trace) {
    this.tracer = tracer;
    this.trace = trace;
  }

  @Override
  public void run() {
    tracer.finish(trace);
  }
}
