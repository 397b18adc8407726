/*
 * Serializes the calls made on it into one downstream observer, so items, errors and completion
 * reach it one at a time even when callers race. The first caller to find emitting false delivers
 * directly and then drains, in emitLoop, whatever other callers queued meanwhile; those other
 * callers only enqueue and return. The monitor on this guards emitting and queue, and once done is
 * set, e and b return at once while onError hands its throwable to xb.a_2.a instead.
 */
package app.observer.serial;

import cb.k_2;

import db.b_2;

import sb.d_2;
import sb.e_2;

public final class SerializedObserver<T> implements k_2<T>, b_2 {
    public b_2 upstream;
    /**
     * True while one thread owns delivery; it is cleared only inside emitLoop under the monitor,
     * and stays true after a direct terminal call.
     */
    public boolean emitting;
    /**
     * Created lazily by the first caller that must wait; emitLoop swaps it to null under the
     * monitor before draining, so new entries land in a fresh queue.
     */
    public sb.a_2<Object> queue;
    /**
     * Volatile so the unlocked fast-path checks see writes from other threads; e, onError and b
     * recheck it under the monitor before acting.
     */
    public volatile boolean done;
    public final k_2<? super T> downstream;

    public SerializedObserver(k_2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void c(b_2 d) {
        // upstream is replaced, and this wrapper handed downstream, only when gb.a_2.o returns
        // true for the current and new values.
        if (gb.a_2.o(upstream, d)) {
            upstream = d;
            downstream.c(this);
        }
    }

    @Override
    public void e(T t) {
        if (done) {
            return;
        }
        if (t == null) {
            // A null item cancels upstream first, then takes the normal error path below.
            upstream.d();
            onError(d_2.a("onNext called with a null value."));
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            // Another thread is delivering, so the item is queued for that thread's emitLoop to
            // pass on in arrival order.
            if (emitting) {
                sb.a_2<Object> q = queue;
                if (q == null) {
                    q = new sb.a_2<>();
                    queue = q;
                }
                q.a(t);
                return;
            }
            emitting = true;
        }

        // Called outside the monitor, so a slow downstream does not block other callers; they
        // queue instead.
        downstream.e(t);

        // Drains anything queued by other threads while the item above was being delivered.
        emitLoop(downstream);
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            xb.a_2.a(t);
            return;
        }
        // Becomes true when another terminal call won the race, so this error goes to xb.a_2.a
        // rather than downstream.
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                if (emitting) {
                    done = true;
                    sb.a_2<Object> q = queue;
                    if (q == null) {
                        q = new sb.a_2<>();
                        queue = q;
                    }
                    // the error takes the first queued slot so it is delivered before pending items
                    q.a[0] = new e_2.b_2(t);
                    return;
                }
                done = true;
                emitting = true;
                reportError = false;
            }
        }
        if (reportError) {
            xb.a_2.a(t);
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public void b() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // Completion queued here is delivered by the emitting thread after the items ahead of
            // it; done is not set on this path.
            if (emitting) {
                sb.a_2<Object> q = queue;
                if (q == null) {
                    q = new sb.a_2<>();
                    queue = q;
                }
                q.a(e_2.COMPLETE);
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.b();
    }

    void emitLoop(k_2<? super T> observer) {
        while (true) {
            sb.a_2<Object> q;
            synchronized (this) {
                q = queue;
                // The null check and clearing emitting share the lock with enqueueing, so no entry
                // can be queued after the last drain and left behind.
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }
            Object[] latest = q.a;
            while (latest != null) {
                // each block holds four items; the fifth slot links to the next block
                int len = 4;
                for (int i = 0; i < len; i++) {
                    Object o = latest[i];
                    if (o == null) {
                        break;
                    }
                    // A terminal entry ends the loop without clearing emitting, so entries behind
                    // it in the queue are not delivered.
                    if (o == e_2.COMPLETE) {
                        observer.b();
                        return;
                    }
                    else if (o instanceof e_2.b_2) {
                        observer.onError(((e_2.b_2) o).a);
                        return;
                    }
                    else if (o instanceof e_2.a_2) {
                        observer.c(null);
                    }
                    else {
                        observer.e((T)o);
                    }
                }
                latest = (Object[])latest[len];
            }
        }
    }

    @Override
    public void d() {
        // Written without the monitor; later e, onError and b calls see it at their first check.
        done = true;
        upstream.d();
    }
}
