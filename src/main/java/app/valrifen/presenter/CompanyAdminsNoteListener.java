package app.valrifen.presenter;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppLogger;
import app.socket.SocketClient;

/**
 * The reply to getCompanyAdmins for a note that a paired extension saved in a company profile without a folder
 * (UpdateDataCompletable saved it with no profile): with the company's admins answered, it is saved under its profile.
 */
public final class CompanyAdminsNoteListener implements io.socket.emitter.Emitter.Listener {
    public final MykiPresenter presenter;
    public final String uuid;
    public final String profileUuid;
    public final JSONObject item;

    public CompanyAdminsNoteListener(MykiPresenter presenter, String profileUuid, String uuid, JSONObject item) {
        this.presenter = presenter;
        this.uuid = uuid;
        this.profileUuid = profileUuid;
        this.item = item;
    }

    @Override
    public void call(Object... args) {
        // One reply per request: the listener goes off with it.
        presenter.messenger.getConnection().off("getCompanyAdmins", this);
        SocketClient.ArgsGuard.check(args);
        AppLogger.logIncoming("MykiPresenter::CompanyAdminsNoteListener getCompanyAdmins", null);
        try {
            presenter.saveSecureNote(item.optString("origin", "peripheral_add"), item.put("profileUuid", profileUuid), false);
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::CompanyAdminsNoteListener JSONException", e);
        }
    }
}
