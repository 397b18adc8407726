package app.sync.internal;

import app.common.AppLogger;
import app.main.presenter.AppPresenter;
import app.tracing.Trace;

import java.util.Map;

/**
 * Logs a failure of the peripheral folder batch creation, or reads values from an encoded
 * table, depending on the constructor used.
 */
public final class FolderScopeErrorHandler implements va.a_2.a_3, fb.c_2 {

    public final Object owner;

    public FolderScopeErrorHandler(AppPresenter originId, Trace localRevision) {
        this.owner = originId;
    }

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        AppPresenter presenter = (AppPresenter) this.owner;
        // Throws NullPointerException if presenter is null; the result is discarded.
        presenter.getClass();
        // The message is fixed; the throwable is passed so its cause and stack trace are logged.
        AppLogger.logException("MykiPresenter::addPeripheralFolders batchCreateScope", error);
        presenter.perfTracer.getClass();
    }

    @Override
    public int b(int index) {
        // Valid only for instances built from an int table; reads like PackedNibbleLookup without
        // a gap.
        return (int) Aa.a_2.e(index, 10, (int[]) this.owner);
    }

    public FolderScopeErrorHandler(int[] table) {
        this.owner = table;
    }
}
