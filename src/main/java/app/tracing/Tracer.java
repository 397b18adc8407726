package app.tracing;

import android.os.SystemClock;

import app.common.AppLogger;

/**
 * The app's performance tracer. Traces are written to the log only (the tracing backend of the
 * released app is not part of this build).
 */
public class Tracer {

  public Trace startTrace(String name) {
    AppLogger.logVerbose("trace start " + name);
    return new Trace(name, SystemClock.elapsedRealtime());
  }

  public Trace startSpan(String name) {
    return startTrace(name);
  }

  public Trace start(String name) {
    return startTrace(name);
  }

  public void finish(Trace trace) {
    AppLogger.logVerbose("trace end " + trace.name + " after " + (SystemClock.elapsedRealtime() - trace.startedAt) + " ms");
  }
}
