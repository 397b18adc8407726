package app.valrifen.presenter;

import org.json.JSONException;
import org.json.JSONObject;

/** The reply to getCompanyAdmins for a card that a paired extension saved in a company profile without a folder. */
public final class CompanyAdminsCardListener extends CompanyAdminsListener {
    public CompanyAdminsCardListener(MykiPresenter presenter, String profileUuid, String uuid, JSONObject item) {
        super(presenter, profileUuid, uuid, item);
    }

    @Override
    void save(String origin, JSONObject item) throws JSONException {
        presenter.savePaymentCard(origin, item, false);
    }
}
