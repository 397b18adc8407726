package app.valrifen.presenter;

import util.TraceSession;

/**
 * Completion action. It never reads any result; its only effect is dereferencing perfTracer.
 */
public final class UpdateDataCompletionTask implements fb.a_2 {
    public final MainPresenter presenter;

    public UpdateDataCompletionTask(MainPresenter presenter, TraceSession traceSession) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.perfTracer.getClass();
    }
}
