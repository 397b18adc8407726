/*
 * Resolves the current Ga.b_2 delegate. Sources are scanned in list order under the list's lock,
 * and the first active one supplies the result. Otherwise the calling thread's handle is used, or
 * null is returned if it has none.
 */
package logging.trees;

import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TreeRegistry implements Ga.a_2 {
    public static final ThreadLocal<ScopedTreeHandle> currentHolder = new ThreadLocal<>();
    public final v5.b_2 config;
    public final LinkedList sources;
    public final CopyOnWriteArrayList trees;

    public TreeRegistry(v5.b_2 config) {
        super();
        this.sources = new LinkedList();
        this.trees = new CopyOnWriteArrayList();
        this.config = config;
    }

    @Override
    public final Ga.b_2 a() {
        // Any code that changes sources must lock the same list, because LinkedList iteration
        // fails on concurrent modification.
        synchronized (this.sources) {
            for (EnabledTreeSource source : (LinkedList<EnabledTreeSource>) this.sources) {
                if (source.isActive()) {
                    return source.a();
                }
            }
        }
        ScopedTreeHandle handle = currentHolder.get();
        return handle == null ? null : handle.getDelegate();
    }
}
