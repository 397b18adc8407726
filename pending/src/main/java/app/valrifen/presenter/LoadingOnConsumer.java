package app.valrifen.presenter;

public final class LoadingOnConsumer implements fb.c_2 {
    public final VaultPresenter presenter;

    public LoadingOnConsumer(VaultPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Turns the sync flag on; the disposable it is given is ignored.
     */
    @Override
    public final void accept(Object obj) {
        db.b_2 disposable = (db.b_2) obj;
        this.presenter.postSyncEvent(true);
    }
}
