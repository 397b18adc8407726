/*
 * Error callback that casts the received item to Throwable and reads the presenter's tracer; an
 * item that is not a Throwable makes the cast throw ClassCastException.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Consumer;
import app.tracing.Trace;


public final class ErrorLogConsumer implements Consumer {

    public final MainPresenter presenter;

    public ErrorLogConsumer(MainPresenter presenter, Trace traceContext) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable scopes = (Throwable) obj;
        this.presenter.perfTracer.getClass();
    }
}
