/*
 * Serves two callers, and the constructor chosen decides which method may be used. Built around a
 * PeerSyncsResponseHandler, accept posts an ItemsChangedEvent on that handler's presenter bus.
 * Built around an ItemsViewModel, run sets busyState to true and logs completion.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.functions.Action;
import app.common.AppLogger;
import event.ItemsChangedEvent;
import app.items.ItemsViewModel;
import app.tracing.Trace;
import app.core.util.LogTags;

public class UserItemRequestHandler implements Consumer<Throwable>, Action {

    /**
     * Each method casts this field to the type it expects, so calling the other method fails with
     * a ClassCastException.
     */
    public final Object target; // holds the actual handler object

    public UserItemRequestHandler(PeerSyncsResponseHandler handler, Trace ctx) {
        this.target = handler;
    }

    @Override
    public void accept(Throwable throwable) {
        // Belongs to PeerSyncsResponseHandler
        PeerSyncsResponseHandler handler = (PeerSyncsResponseHandler) target;
        final VaultPresenter presenter = handler.presenter;

        presenter.eventBus.post(new ItemsChangedEvent());
    }

    @Override
    public void run() {
        // Belongs to ItemsViewModel
        ItemsViewModel viewModel = (ItemsViewModel) target;
        viewModel.busyState.setValue(Boolean.TRUE);
        AppLogger.logDebug(LogTags.tagOf(viewModel).concat("::onRequestUserItem  completed"));
    }

    public UserItemRequestHandler(ItemsViewModel viewModel) {
        this.target = viewModel;
    }
}
