/*
 * Target role is set by the constructor: a Function1 for accept, or a PeerSyncsResponseHandler for
 * run as an Rx Action. run reaches the handler's presenter, posts an ItemsChangedEvent on its
 * event bus, clears the PROCESSING_REVERIFY preference flag, and touches the tracer. Calling the
 * method that does not match the constructor throws ClassCastException.
 */
package app.accounts;

import io.reactivex.rxjava3.functions.Consumer;

import app.tracing.Trace;
import app.valrifen.presenter.MainPresenter;
import app.valrifen.presenter.PeerSyncsResponseHandler;
import event.ItemsChangedEvent;
import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.functions.Function1;

public final class ReverifyCompletionTask implements Consumer, Action
{
    public final Object target;
    
    public ReverifyCompletionTask(final Function1 target) {
        this.target = target;
    }
    
    public ReverifyCompletionTask(final PeerSyncsResponseHandler target, final Trace traceContext) {
        this.target = target;
    }
    
    @Override
    public void accept(final Object o) {
        final Function1 function1 = (Function1)this.target;
        function1.invoke(o);
    }
    
    @Override
    public void run() {
        final MainPresenter presenter = ((PeerSyncsResponseHandler)this.target).presenter;
        presenter.eventBus.post(new ItemsChangedEvent());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees false.
        presenter.session.preferences.edit().putBoolean("PROCESSING_REVERIFY", false).apply();
        presenter.perfTracer.getClass();
    }
}
