/*
 * Casts the received value to Throwable, logs it under the continuous-backup tag, then
 * dereferences the presenter's perfTracer; the Trace constructor argument is discarded.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import app.common.AppLogger;
import app.tracing.Trace;

// Error handler of the continuous backup
public final class ContinuousBackupErrorConsumer implements Consumer {
    public final MykiPresenter presenter;

    public ContinuousBackupErrorConsumer(MykiPresenter presenter, Trace context) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        // A value that is not a Throwable makes this cast throw ClassCastException.
        Throwable e = (Throwable) o;
        MykiPresenter presenter = this.presenter;
        AppLogger.logException("MykiPresenter::continuousBackup error", e);
        presenter.perfTracer.getClass();
    }
}
