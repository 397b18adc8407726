package app.valrifen.presenter;

import app.async.functions.InitializerCallback;
import app.tracing.TraceContext;

/**
 * Callback whose run only dereferences the presenter's tracer.
 */
public final class CleanupAction implements InitializerCallback {
    public final MykiPresenter presenter;

    public CleanupAction(MykiPresenter presenter, TraceContext context) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.perfTracer.getClass();
    }
}
