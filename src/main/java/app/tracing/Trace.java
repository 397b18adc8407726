package app.tracing;

/** One timed operation of the performance tracer: its name and when it started. */
public final class Trace {
  public final String name;
  public final long startedAt;

  Trace(String name, long startedAt) {
    this.name = name;
    this.startedAt = startedAt;
  }
}
