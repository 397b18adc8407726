package app.valrifen.presenter;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppLogger;
import app.socket.SocketClient;

/**
 * The reply to getCompanyAdmins for an item that a paired extension saved in a company profile without a folder
 * (UpdateDataCompletable saved it with no profile): with the company's admins answered, it is saved under its profile.
 */
public abstract class CompanyAdminsListener implements io.socket.emitter.Emitter.Listener {
    public final MykiPresenter presenter;
    public final String uuid;
    public final String profileUuid;
    public final JSONObject item;

    protected CompanyAdminsListener(MykiPresenter presenter, String profileUuid, String uuid, JSONObject item) {
        this.presenter = presenter;
        this.uuid = uuid;
        this.profileUuid = profileUuid;
        this.item = item;
    }

    /** Saves the item, its profile set, as the presenter saves one of its kind. */
    abstract void save(String origin, JSONObject item) throws JSONException;

    @Override
    public void call(Object... args) {
        String tag = "MykiPresenter::" + getClass().getSimpleName();
        // One reply per request: the listener goes off with it.
        presenter.messenger.getConnection().off("getCompanyAdmins", this);
        SocketClient.ArgsGuard.check(args);
        AppLogger.logIncoming(tag + " getCompanyAdmins", null);
        try {
            save(item.optString("origin", "peripheral_add"), item.put("profileUuid", profileUuid));
        } catch (JSONException e) {
            AppLogger.logException(tag + " JSONException", e);
        }
    }
}
