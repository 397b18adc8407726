package app.valrifen.presenter;

import app.tracing.Trace;

/**
 * accept needs a presenter target and execute a q6.o_2 one. execute always returns null.
 */
public final class TargetErrorConsumerAction implements fb.c_2, s6.b_2.a_2 {
    public final Object target;

    public TargetErrorConsumerAction(VaultPresenter presenter, Trace trace) {
        this.target = presenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable e = (Throwable) obj;
        ((VaultPresenter) this.target).perfTracer.getClass();
    }

    @Override
    public Object execute() {
        ((q6.o_2) this.target).i.o();
        return null;
    }

    public TargetErrorConsumerAction(q6.o_2 target) {
        this.target = target;
    }
}
