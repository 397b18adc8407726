/*
 * Acts as an RxJava error consumer built from a presenter and a Trace; it keeps the presenter as a
 * field.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import app.tracing.Trace;

public final class ErrorLogger2 implements Consumer<Throwable> {
    public final VaultPresenter presenter;

    public ErrorLogger2(final VaultPresenter presenter, final Trace trace) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Throwable throwable) {
        // The error is not handled further.
    }
}
