package app.sync.internal;

import Ba.C_2;

import app.main.presenter.AppPresenter;
import event.ItemsChangedEvent;
import app.tracing.Trace;

/**
 * On error, posts an {@link ItemsChangedEvent} to the presenter's event bus; or returns the
 * {@code M} value of an array element, depending on the constructor used.
 */
public final class PresenterErrorHandler implements va.a_2.a_3, fb.c_2 {

    public final Object owner;

    public PresenterErrorHandler(AppPresenter presenter, Trace traceContext) {
        this.owner = presenter;
    }

    @Override
    public void accept(Object obj) {
        // Any Throwable leads to the same event; a non-Throwable argument fails the cast.
        Throwable error = (Throwable) obj;
        ItemsChangedEvent itemsChangedEvent = new ItemsChangedEvent();
        AppPresenter presenter = (AppPresenter) this.owner;
        presenter.eventBus.post(itemsChangedEvent);
        // Throws NullPointerException when perfTracer is null; the result is otherwise discarded.
        presenter.perfTracer.getClass();
    }

    @Override
    public int b(int index) {
        // Valid only for instances built from a C_2 array.
        return ((C_2[]) this.owner)[index].M;
    }

    public PresenterErrorHandler(C_2[] segments) {
        this.owner = segments;
    }
}
