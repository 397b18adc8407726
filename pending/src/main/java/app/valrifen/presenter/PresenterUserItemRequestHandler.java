package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import app.sync3.PeerSyncsResponseHandler;
import app.tracing.Trace;
import event.ItemsChangedEvent;

/**
 * Branch (the presenter's peer-sync error consumer) of the R8-merged class UserItemRequestHandler;
 * rejoins UserItemRequestHandler when the presenter's peer-sync handlers build.
 */
public class PresenterUserItemRequestHandler implements Consumer<Throwable> {

    public final Object target;

    /**
     * The trace context is not stored.
     */
    public PresenterUserItemRequestHandler(PeerSyncsResponseHandler handler, Trace ctx) {
        this.target = handler;
    }

    @Override
    public void accept(Throwable throwable) {
        // Belongs to PeerSyncsResponseHandler
        PeerSyncsResponseHandler handler = (PeerSyncsResponseHandler) target;
        final VaultPresenter presenter = handler.presenter;

        // The throwable is ignored; any error just triggers a refresh of the items.
        presenter.eventBus.post(new ItemsChangedEvent());
    }

}
