/*
 * Error consumer for an Rx chain: accept casts the item to Throwable and dereferences the owner's
 * perfTracer, doing nothing further with either.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import app.tracing.Trace;

public final class ErrorLogger implements Consumer {
    public final MykiPresenter owner;

    public ErrorLogger(MykiPresenter mykiPresenter, Trace traceSpan) {
        this.owner = mykiPresenter;
    }

    @Override // app.async.functions.Consumer2
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        this.owner.perfTracer.getClass();
    }
}
