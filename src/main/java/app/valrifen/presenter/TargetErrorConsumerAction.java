package app.valrifen.presenter;

import app.tracing.Trace;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * accept needs a presenter target. (Its execute role on another target waits in
 * TargetErrorConsumerActionExecutor in pending.)
 */
public final class TargetErrorConsumerAction implements Consumer {
    public final Object target;

    public TargetErrorConsumerAction(VaultPresenter presenter, Trace trace) {
        this.target = presenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable e = (Throwable) obj;
        ((VaultPresenter) this.target).perfTracer.getClass();
    }

}
