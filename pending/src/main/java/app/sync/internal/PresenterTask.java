package app.sync.internal;

import Ba.C_2;

import app.main.presenter.AppPresenter;
import event.ItemsChangedEvent;
import app.tracing.Trace;

/**
 * Posts an {@link ItemsChangedEvent} to the presenter's event bus, or returns the {@code L}
 * value of an array element, depending on the constructor used.
 */
public final class PresenterTask implements va.a_2.a_3, fb.a_2 {

    public final Object owner;

    public PresenterTask(AppPresenter presenter, Trace traceContext) {
        this.owner = presenter;
    }

    @Override
    public int b(int index) {
        // Valid only for instances built from a C_2 array; otherwise the cast fails.
        return ((C_2[]) this.owner)[index].L;
    }

    @Override
    public void run() {
        ItemsChangedEvent itemsChangedEvent = new ItemsChangedEvent();
        AppPresenter presenter = (AppPresenter) this.owner;
        presenter.eventBus.post(itemsChangedEvent);
        // The result is discarded; the call only throws NullPointerException when perfTracer is
        // null.
        presenter.perfTracer.getClass();
    }

    public PresenterTask(C_2[] segments) {
        this.owner = segments;
    }
}
