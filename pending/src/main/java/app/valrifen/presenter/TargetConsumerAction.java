/*
 * Keeps one target, and the constructor decides which method can run. Built from a VaultPresenter,
 * only accept works; built from an r6.c_2, only execute works, returning d(). Calling the other
 * method throws ClassCastException, and the Trace argument is not stored.
 */
package app.valrifen.presenter;

import app.tracing.Trace;

public final class TargetConsumerAction implements fb.c_2, s6.b_2.a_2 {
    public final Object target;

    public TargetConsumerAction(VaultPresenter presenter, Trace trace) {
        this.target = presenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable e = (Throwable) obj;
        ((VaultPresenter) this.target).perfTracer.getClass();
    }

    @Override
    public Object execute() {
        return ((r6.c_2) this.target).d();
    }

    public TargetConsumerAction(r6.c_2 target) {
        this.target = target;
    }
}
