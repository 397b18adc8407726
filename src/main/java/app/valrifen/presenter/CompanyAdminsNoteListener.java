package app.valrifen.presenter;

import org.json.JSONException;
import org.json.JSONObject;

/** The reply to getCompanyAdmins for a note that a paired extension saved in a company profile without a folder. */
public final class CompanyAdminsNoteListener extends CompanyAdminsListener {
    public CompanyAdminsNoteListener(MykiPresenter presenter, String profileUuid, String uuid, JSONObject item) {
        super(presenter, profileUuid, uuid, item);
    }

    @Override
    void save(String origin, JSONObject item) throws JSONException {
        presenter.saveSecureNote(origin, item, false);
    }
}
