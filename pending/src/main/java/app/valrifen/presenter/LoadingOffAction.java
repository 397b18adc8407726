package app.valrifen.presenter;

public final class LoadingOffAction implements fb.a_2 {
    public final VaultPresenter presenter;

    public LoadingOffAction(VaultPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Turns the sync flag off, the counterpart of LoadingOnConsumer.
     */
    @Override
    public final void run() {
        this.presenter.postSyncEvent(false);
    }
}
