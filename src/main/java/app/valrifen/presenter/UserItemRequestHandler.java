package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.functions.Action;
import app.common.AppLogger;
import event.ItemsChangedEvent;
import app.items.ItemsViewModel;
import app.tracing.Trace;
import app.core.util.LogTags;

/**
 * The class has two roles, chosen by the constructor. accept needs a PeerSyncsResponseHandler
 * target and run needs an ItemsViewModel target. The wrong pairing throws ClassCastException.
 */
public class UserItemRequestHandler implements Action {

    public final Object target; // holds the actual handler object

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
