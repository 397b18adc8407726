package app.notification;

import io.reactivex.rxjava3.functions.Consumer;

import app.tracing.Trace;
import app.valrifen.presenter.MykiPresenter;

/**
 * Failure callback of the batch archive. It never reads the error; its only effect is dereferencing
 * perfTracer.
 */
public final class NotificationsCompleteAction implements Consumer<Throwable> {
    public final MykiPresenter presenter;

    public NotificationsCompleteAction(MykiPresenter presenter, Trace traceSession) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable error) {
        presenter.perfTracer.getClass();
    }
}
