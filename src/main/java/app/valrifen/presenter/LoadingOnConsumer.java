/*
 * doOnSubscribe consumer in PeerSyncEventListener. It receives the upstream Disposable and posts a
 * sync event of true. LoadingOffAction posts the matching false.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class LoadingOnConsumer implements Consumer {
    public final VaultPresenter presenter;

    public LoadingOnConsumer(VaultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        Disposable disposable = (Disposable) obj;
        this.presenter.postSyncEvent(true);
    }
}
