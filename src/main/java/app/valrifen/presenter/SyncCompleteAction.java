package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Action;
import app.tracing.Trace;

/**
 * Completion action of a reclaimed company's queued request. Its only effect is dereferencing perfTracer.
 */
public final class SyncCompleteAction implements Action {
    public final MainPresenter presenter;

    public SyncCompleteAction(MainPresenter presenter, Trace traceSession) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.perfTracer.getClass();
    }
}
