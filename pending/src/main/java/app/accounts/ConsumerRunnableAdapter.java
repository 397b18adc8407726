/*
 * Wraps one target whose role is set by the constructor that built it. Built from an
 * AllAccountsErrorHandler, it is used through accept; built from a PresenterTask, it is used
 * through run as an Rx Action. Calling the method that does not match the constructor throws
 * ClassCastException at its cast.
 */
package app.accounts;

import io.reactivex.rxjava3.functions.Consumer;

import app.presenter.MainPresenter.PresenterTask;
import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.functions.Function1;
import app.tracing.Trace;

public final class ConsumerRunnableAdapter implements Consumer, Action
{
    public final Object target;
    
    public ConsumerRunnableAdapter(final AllAccountsErrorHandler target) {
        this.target = target;
    }
    
    public ConsumerRunnableAdapter(final PresenterTask target, final Trace traceContext) {
        this.target = target;
    }
    
    @Override
    public void accept(final Object o) {
        // The handler's Unit result is dropped.
        final Function1 function1 = (Function1)this.target;
        function1.invoke(o);
    }
    
    @Override
    public void run() {
        final PresenterTask presenterTask = (PresenterTask)this.target;
        // Only touches the presenter's tracer; nothing else is done on completion.
        presenterTask.presenter.perfTracer.getClass();
    }
}
