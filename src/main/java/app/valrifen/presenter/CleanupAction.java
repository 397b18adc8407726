/*
 * run only dereferences the presenter's perfTracer, so it throws NullPointerException if that
 * field is null; the Trace argument is not kept.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Action;
import app.tracing.Trace;

public final class CleanupAction implements Action {
    public final MykiPresenter presenter;

    public CleanupAction(MykiPresenter presenter, Trace context) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.perfTracer.getClass();
    }
}
