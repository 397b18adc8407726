/*
 * An RxJava completion action. Its run method only dereferences presenter.perfTracer, which throws
 * NullPointerException when it is null.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Action;

import app.tracing.Trace;

public final class UpdateDataCompletionTask implements Action {
    public final MainPresenter presenter;

    public UpdateDataCompletionTask(MainPresenter presenter, Trace traceSession) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.perfTracer.getClass();
    }
}
