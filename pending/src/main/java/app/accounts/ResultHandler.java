/*
 * Rx Consumer whose constructor fixes both mode and target. Built from an OldAccountsErrorHandler
 * (mode 0), it forwards each value to that handler. Built from a MainPresenter (mode 1), it casts
 * the value to Throwable and only touches the presenter's tracer.
 */
package app.accounts;

import io.reactivex.rxjava3.functions.Consumer;

import app.tracing.Trace;
import app.presenter.MainPresenter;
import kotlin.jvm.functions.Function1;

public final class ResultHandler implements Consumer
{
    public final int mode;
    public final Object target;
    
    public ResultHandler(final OldAccountsErrorHandler target) {
        this.mode = 0;
        this.target = target;
    }
    
    public ResultHandler(final MainPresenter target, final Trace traceContext) {
        this.mode = 1;
        this.target = target;
    }
    
    @Override
    public final void accept(final Object o) {
        // Mode 1 is reached through default, because only mode 0 has its own case.
        switch (this.mode) {
            default: {
                // The cast still runs, so a non-Throwable value throws ClassCastException in this
                // mode.
                final Throwable t = (Throwable)o;
                final MainPresenter mainPresenter = (MainPresenter)this.target;
                mainPresenter.perfTracer.getClass();
                return;
            }
            case 0: {
                final Function1 function1 = (Function1)this.target;
                function1.invoke(o);
                return;
            }
        }
    }
}
