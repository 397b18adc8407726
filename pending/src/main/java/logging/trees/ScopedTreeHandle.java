/*
 * Closeable handle whose delegate TreeRegistry falls back to, per thread, when no source is
 * active.
 */
package logging.trees;

import java.io.Closeable;

public interface ScopedTreeHandle extends Closeable {
    Ga.b_2 getDelegate();
}
