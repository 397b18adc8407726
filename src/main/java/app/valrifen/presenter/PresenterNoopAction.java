/*
 * Action whose run only null-checks presenter.perfTracer, throwing NullPointerException if it is
 * null. The Trace argument is not stored.
 */
package app.valrifen.presenter;

import app.tracing.Trace;
import io.reactivex.rxjava3.functions.Action;

public final class PresenterNoopAction implements Action {
    public final VaultPresenter presenter;

    public PresenterNoopAction(VaultPresenter presenter, Trace trace) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        VaultPresenter presenter = this.presenter;
        presenter.perfTracer.getClass();
    }
}
