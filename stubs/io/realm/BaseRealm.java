// Stand-in for Realm Java (io.realm): see io/realm/Realm.java. What Realm and DynamicRealm share:
// the open store of one configuration, write transactions and closing.
package io.realm;

import java.io.Closeable;

public abstract class BaseRealm implements Closeable {
    final RealmConfiguration configuration;
    final Store store;
    private volatile boolean closed;

    BaseRealm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void beginTransaction() {
        checkOpen();
        store.begin(this);
    }

    public void commitTransaction() {
        checkInTransaction();
        store.end(true);
    }

    public void cancelTransaction() {
        checkInTransaction();
        store.end(false);
    }

    private void checkInTransaction() {
        checkOpen();
        if (store.writer != this) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public boolean isInTransaction() {
        return store.writer == this;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public long getVersion() {
        return store.version;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closes this instance: an open transaction is cancelled and its listeners removed. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
        store.listeners.removeIf(r -> r.owner == this);
    }
}
