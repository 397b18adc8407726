package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import app.tracing.Trace;

/**
 * Failure callback of a joined company. It never reads the error; its only effect is dereferencing
 * perfTracer.
 */
public final class CompanyJoinErrorConsumer implements Consumer<Throwable> {
    public final MainPresenter presenter;

    public CompanyJoinErrorConsumer(MainPresenter presenter, Trace traceSession) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable error) {
        presenter.perfTracer.getClass();
    }
}
