package app.valrifen.presenter;

import app.emitter.EventEmitter;
import event.LogUserOutEvent;
import app.socket.SocketClient;

/**
 * Posts a LogUserOutEvent (the event the first commit names EventMessage) only on the first socket
 * trigger.
 */
public final class SyncTriggerListener implements EventEmitter.EventCallback {
    public final VaultPresenter presenter;

    public SyncTriggerListener(final VaultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(final Object[] data) {
        // The arguments are checked before any state changes.
        SocketClient.ArgsGuard.check(data);
        final VaultPresenter presenter = this.presenter;
        // Only the first call posts the event
        if(!presenter.syncTriggered){
            presenter.syncTriggered = true;

            LogUserOutEvent event = new LogUserOutEvent();
            presenter.eventBus.post(event);
        }
    }
}
