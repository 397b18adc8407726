package app.valrifen.presenter;

import functions.Consumer2;

public final class SyncErrorConsumer implements Consumer2 {

    public final MainPresenter presenter;

    public SyncErrorConsumer(MainPresenter presenter, tracing.TraceContext traceContext) {
        this.presenter = presenter;
    }

    /**
     * Any error clears the session, as SyncStopRunnable does. The argument must be a Throwable.
     */
    @Override
    public final void accept(Object obj) {
        Throwable scopes = (Throwable) obj;
        MainPresenter mainPresenter = this.presenter;
        mainPresenter.clearSession();
        mainPresenter.perfTracer.getClass();
    }
}
