/*
 * Consumer whose accept casts the value to Throwable, so any other type throws ClassCastException,
 * and then only null-checks presenter.perfTracer. The Trace argument is not stored.
 */
package app.valrifen.presenter;

import app.tracing.Trace;
import io.reactivex.rxjava3.functions.Consumer;

public final class PresenterNoopConsumer implements Consumer {
    public final VaultPresenter presenter;

    public PresenterNoopConsumer(VaultPresenter presenter, Trace trace) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        VaultPresenter presenter = this.presenter;
        presenter.perfTracer.getClass();
    }
}
