package app.valrifen.presenter;

import functions.Consumer2;

public final class ErrorLogConsumer implements Consumer2 {

    public final MainPresenter presenter;

    public ErrorLogConsumer(MainPresenter presenter, tracing.TraceContext traceContext) {
        this.presenter = presenter;
    }

    /**
     * Accepts only a Throwable; any other argument fails the cast.
     */
    @Override
    public final void accept(Object obj) {
        Throwable scopes = (Throwable) obj;
        this.presenter.perfTracer.getClass();
    }
}
