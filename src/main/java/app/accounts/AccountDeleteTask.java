/*
 * Holds a target whose type depends on the method called. accept forwards values to it as a
 * Function1. run treats it as a MainPresenter and asks its socket client to disconnect. run
 * registers a SyncTriggerListener for the "disconnect" event before logging and sending an empty
 * JSON message under that event name.
 */
package app.accounts;

import io.reactivex.rxjava3.functions.Consumer;

import app.common.AppLogger;
import app.valrifen.presenter.MainPresenter;
import app.valrifen.presenter.SyncTriggerListener;
import app.valrifen.presenter.VaultPresenter;
import app.socket.SocketClient;
import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

public final class AccountDeleteTask implements Consumer, Action
{
    public final Object target;
    
    public AccountDeleteTask(final Object target) {
        this.target = target;
    }
    
    @Override
    public void accept(final Object o) {
        final Function1 function1 = (Function1)this.target;
        function1.invoke(o);
    }
    
    @Override
    public void run() {
        final MainPresenter mainPresenter = (MainPresenter)this.target;
        final JSONObject jsonObject = new JSONObject();
        // The presenter must also be a VaultPresenter, or this cast throws ClassCastException
        // before any listener is registered or anything is sent.
        final SyncTriggerListener syncTriggerListener = new SyncTriggerListener((VaultPresenter) mainPresenter);
        final SocketClient messenger = mainPresenter.messenger;
        // Registered before send, so the listener is already in place when the message goes out.
        messenger.eventEmitter.on("disconnect", syncTriggerListener);
        AppLogger.logOutgoing("MykiPresenter::ondeleteAccount disconnect", null);
        messenger.send(jsonObject, "disconnect");
    }
}
