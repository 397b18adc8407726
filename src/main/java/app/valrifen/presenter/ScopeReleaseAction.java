package app.valrifen.presenter;

import app.tracing.Trace;
import io.reactivex.rxjava3.functions.Action;

/**
 * Action whose run only null-checks presenter.perfTracer, throwing NullPointerException if it is
 * null. The Trace argument is not stored.
 */
public final class ScopeReleaseAction implements Action {
    public final VaultPresenter presenter;

    public ScopeReleaseAction(VaultPresenter presenter, Trace trace) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.perfTracer.getClass();
    }
}
