package app.valrifen.presenter;

import org.json.JSONException;
import org.json.JSONObject;

/** The reply to getCompanyAdmins for a login that a paired extension saved in a company profile without a folder. */
public final class CompanyAdminsAccountListener extends CompanyAdminsListener {
    public CompanyAdminsAccountListener(MykiPresenter presenter, String uuid, String profileUuid, JSONObject item) {
        super(presenter, profileUuid, uuid, item);
    }

    @Override
    void save(String origin, JSONObject item) throws JSONException {
        presenter.saveAccount(origin, null, item, false, false);
    }
}
