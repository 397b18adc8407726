/*
 * An RxJava error callback. Its accept method ignores the error and only dereferences
 * presenter.perfTracer, so a null tracer throws NullPointerException.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import app.tracing.Trace;

public final class SyncErrorConsumer2 implements Consumer {
    public final MainPresenter presenter;

    public SyncErrorConsumer2(MainPresenter presenter, Trace traceSession) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object error) {
        presenter.perfTracer.getClass();
    }
}
