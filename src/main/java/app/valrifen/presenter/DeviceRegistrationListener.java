/*
 * A socket listener that answers a device-registration request by posting a new OpenAddDeviceEvent
 * on the presenter's event bus.
 */
package app.valrifen.presenter;


import app.common.AppLogger;
import events.OpenAddDeviceEvent;
import app.socket.SocketClient;

public final class DeviceRegistrationListener implements io.socket.emitter.Emitter.Listener {
    public final MainPresenter presenter;

    public DeviceRegistrationListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object... args) {
        MainPresenter mainPresenter = this.presenter;
        SocketClient.Args.check(args);
        OpenAddDeviceEvent openAddDeviceEvent = new OpenAddDeviceEvent();
        AppLogger.logDebug("MykiPresenter::onDeviceRegistrationRequest ---> OpenAddDeviceEvent");
        // Because this is post and not postSticky, only subscribers registered at this moment
        // receive the event.
        mainPresenter.eventBus.post(openAddDeviceEvent);
    }
}
