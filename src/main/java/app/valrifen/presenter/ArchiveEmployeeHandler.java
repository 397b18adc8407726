/*
 * Handles a socket event by checking the arguments with SocketClient.ArgsGuard and taking the
 * first as a JSONObject. Its companyUuid is then passed to the presenter's
 * itemFactory.archiveCompany on the calling thread. A missing companyUuid raises JSONException,
 * which is logged, and the event is dropped.
 */
package app.valrifen.presenter;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppLogger;
import app.emitter.EventEmitter;
import app.socket.SocketClient;

// Socket listener for employee archiving
public final class ArchiveEmployeeHandler implements EventEmitter.EventCallback {
    public final MykiPresenter presenter;

    public ArchiveEmployeeHandler(MykiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object[] objects) {
        MykiPresenter presenter = this.presenter;
        SocketClient.ArgsGuard.check(objects);
        JSONObject object = (JSONObject) objects[0];
        AppLogger.logIncoming("MykiPresenter::onArchiveEmployee archiveEmployee", null);
        try {
            String companyUuid = object.getString("companyUuid");
            presenter.itemFactory.archiveCompany(companyUuid);
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::onArchiveEmployee JSONException", e);
        }
    }
}
