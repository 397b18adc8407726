/*
 * Keeps one target, and the constructor decides which method can run. Built from a VaultPresenter,
 * only run works, null-checking perfTracer; built from an r6.d_2, only execute works, returning
 * a(). Calling the other method throws ClassCastException.
 */
package app.valrifen.presenter;

import app.tracing.Trace;

public final class TargetExecutorAction implements fb.a_2, s6.b_2.a_2 {
    public final Object target;

    public TargetExecutorAction(VaultPresenter presenter, Trace trace) {
        this.target = presenter;
    }

    @Override
    public Object execute() {
        return ((r6.d_2) this.target).a();
    }

    @Override
    public void run() {
        ((VaultPresenter) this.target).perfTracer.getClass();
    }

    public TargetExecutorAction(r6.d_2 target) {
        this.target = target;
    }
}
