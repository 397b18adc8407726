package app.valrifen.presenter;

import callbacks.Consumer2;
import trace.TraceContext;

public final class ErrorLogger2 implements Consumer2<Throwable> {
    public final VaultPresenter presenter;

    /**
     * The trace context is accepted but not stored.
     */
    public ErrorLogger2(final VaultPresenter presenter, final TraceContext trace) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Throwable throwable) {
        // The error is not handled further.
    }
}
