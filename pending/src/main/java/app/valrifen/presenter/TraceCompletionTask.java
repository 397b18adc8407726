package app.valrifen.presenter;

import app.tracing.Trace;

/**
 * Completion action. Its only effect is dereferencing perfTracer.
 */
public final class TraceCompletionTask implements fb.a_2 {
    public final MainPresenter presenter;

    public TraceCompletionTask(MainPresenter presenter, Trace traceSession) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.perfTracer.getClass();
    }
}
