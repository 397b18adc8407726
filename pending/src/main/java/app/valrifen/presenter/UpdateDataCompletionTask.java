package app.valrifen.presenter;

import app.tracing.Trace;

/**
 * Completion action. It never reads any result; its only effect is dereferencing perfTracer.
 */
public final class UpdateDataCompletionTask implements fb.a_2 {
    public final MainPresenter presenter;

    public UpdateDataCompletionTask(MainPresenter presenter, Trace traceSession) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.perfTracer.getClass();
    }
}
