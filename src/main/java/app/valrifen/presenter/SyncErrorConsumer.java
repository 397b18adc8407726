/*
 * Error callback that, for any Throwable it receives, clears the presenter's session and then
 * reads its tracer; an item that is not a Throwable makes the cast fail.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Consumer;


public final class SyncErrorConsumer implements Consumer {

    public final MainPresenter presenter;

    public SyncErrorConsumer(MainPresenter presenter, app.tracing.Trace traceContext) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable scopes = (Throwable) obj;
        MainPresenter mainPresenter = this.presenter;
        mainPresenter.clearSession();
        mainPresenter.perfTracer.getClass();
    }
}
