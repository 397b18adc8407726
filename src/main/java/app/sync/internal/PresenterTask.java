package app.sync.internal;

import app.valrifen.presenter.MainPresenter;
import event.ItemsChangedEvent;
import app.tracing.Trace;

import io.reactivex.rxjava3.functions.Action;

/**
 * Posts an {@link ItemsChangedEvent} to the presenter's event bus. (Its IPAddress segment role,
 * merged by the optimizer, waits in pending/ as PresenterTaskLibraryParts.)
 */
public final class PresenterTask implements Action {

    public final Object owner;

    public PresenterTask(MainPresenter presenter, Trace traceContext) {
        this.owner = presenter;
    }

    @Override
    public void run() {
        ItemsChangedEvent itemsChangedEvent = new ItemsChangedEvent();
        MainPresenter presenter = (MainPresenter) this.owner;
        presenter.eventBus.post(itemsChangedEvent);
        // The result is discarded; the call only throws NullPointerException when perfTracer is
        // null.
        presenter.perfTracer.getClass();
    }
}
