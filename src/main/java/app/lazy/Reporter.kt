/*
 * A message sink; NoOpReporter discards every message it receives.
 */
package app.lazy

public interface Reporter {
    public fun report(message: String)

    public object NoOpReporter : Reporter {
        public override fun report(message: String) {}
    }
}
