package app.sync.internal;

import app.valrifen.presenter.MainPresenter;
import event.ItemsChangedEvent;
import app.tracing.Trace;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * On error, posts an {@link ItemsChangedEvent} to the presenter's event bus. (Its IPAddress segment
 * role, merged by the optimizer, waits in pending/ as PresenterErrorHandlerLibraryParts.)
 */
public final class PresenterErrorHandler implements Consumer {

    public final Object owner;

    public PresenterErrorHandler(MainPresenter presenter, Trace traceContext) {
        this.owner = presenter;
    }

    @Override
    public void accept(Object obj) {
        // Any Throwable leads to the same event; a non-Throwable argument fails the cast.
        Throwable error = (Throwable) obj;
        ItemsChangedEvent itemsChangedEvent = new ItemsChangedEvent();
        MainPresenter presenter = (MainPresenter) this.owner;
        presenter.eventBus.post(itemsChangedEvent);
        // Throws NullPointerException when perfTracer is null; the result is otherwise discarded.
        presenter.perfTracer.getClass();
    }
}
