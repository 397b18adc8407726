/*
 * One class stands in for two callbacks, and the constructor chooses which. With a MykiPresenter
 * (kind 0, Trace discarded), accept only dereferences perfTracer and ignores its value. With a
 * FingerprintEnableObserver (kind 1), accept forwards the value to the observer as a Kotlin
 * Function1.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import app.callbacks.ValueCallback;
import kotlin.jvm.functions.Function1;
import app.security.lock.FingerprintEnableObserver;
import app.tracing.Trace;

public final class ConsumerDispatcher implements Consumer, ValueCallback {
    // This field determines which implementation of consumer.accept is executed
    public final int kind;
    public final Object target;

    public ConsumerDispatcher(MykiPresenter presenter, Trace context) {
        this.kind = 0;
        this.target = presenter;
    }

    public ConsumerDispatcher(FingerprintEnableObserver observer) {
        this.kind = 1;
        this.target = observer;
    }

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            default: {
                ((Function1) this.target).invoke(t);
                return;
            }
            case 0: {
                MykiPresenter presenter = (MykiPresenter) this.target;
                presenter.perfTracer.getClass();
                return;
            }
        }
    }
}
