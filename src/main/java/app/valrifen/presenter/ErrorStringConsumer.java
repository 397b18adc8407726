/*
 * Success consumer for PeerSyncEventListener's permission check. accept casts the value to String,
 * so any other type throws ClassCastException, and otherwise it only null-checks
 * presenter.perfTracer; the Trace argument is dropped.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Consumer;
import app.tracing.Trace;

public final class ErrorStringConsumer implements Consumer {
    public final VaultPresenter presenter;

    public ErrorStringConsumer(VaultPresenter presenter, Trace trace) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        String message = (String) obj;
        VaultPresenter presenter = this.presenter;
        presenter.perfTracer.getClass();
    }
}
