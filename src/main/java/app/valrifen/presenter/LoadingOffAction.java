/*
 * doFinally action in PeerSyncEventListener that posts a sync event of false. It runs once the
 * Single succeeds, fails or is disposed.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Action;

public final class LoadingOffAction implements Action {
    public final VaultPresenter presenter;

    public LoadingOffAction(VaultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.postSyncEvent(false);
    }
}
