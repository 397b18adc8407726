/*
 * Provides one shared Runnable that does nothing and names itself "EmptyRunnable" in toString, for
 * callers that need a non-null no-op.
 */
package app.util2;

public final class EmptyRunnables {
    public static final EmptyRunnable EMPTY_RUNNABLE = new EmptyRunnable();

    public static final class EmptyRunnable implements Runnable {
        @Override
        public final void run() {
        }

        @Override
        public final String toString() {
            return "EmptyRunnable";
        }
    }
}
