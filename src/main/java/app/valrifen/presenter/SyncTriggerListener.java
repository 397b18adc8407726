package app.valrifen.presenter;

import app.emitter.EventEmitter;
import event.EventMessage;
import app.socket.SocketClient;

/**
 * Posts an EventMessage only on the first socket trigger.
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

            EventMessage event = new EventMessage();
            presenter.eventBus.post(event);
        }
    }
}
