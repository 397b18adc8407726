/*
 * Action that, when run, clears the presenter's session and then reads its tracer, the same steps
 * SyncErrorConsumer takes on an error.
 */
package app.valrifen.presenter;

public final class SyncStopRunnable implements io.reactivex.rxjava3.functions.Action {

    public final MainPresenter presenter;

    public SyncStopRunnable(MainPresenter presenter, app.tracing.Trace traceContext) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        MainPresenter mainPresenter = this.presenter;
        mainPresenter.clearSession();
        mainPresenter.perfTracer.getClass();
    }
}
