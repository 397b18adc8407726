/*
 * Retrofit callback for fetching company data. On HTTP 200 with a "status" of "success", it passes
 * the body's "data" array to VaultPresenter.handleDataArray. Other codes are logged, other
 * statuses are ignored, and JSON errors and transport failures are logged.
 */
package app.valrifen.presenter;

import java.util.Map;

import app.common.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateCompanyDataResponseHandler implements retrofit2.Callback<String> {
    public final VaultPresenter presenter;

    public UpdateCompanyDataResponseHandler(VaultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> wrapper) {
        int code = wrapper.code();
        // Only exactly 200 is parsed; other codes go to the log line at the end of the method.
        if (code == 200) {
            try {
                JSONObject jSONObject = new JSONObject(wrapper.body());
                AppLogger.logDebug("MykiPresenter::getUpdateCompanyData response code 200");
                // optString with default "" means a missing "status" is treated like any
                // non-success value and returns without an exception.
                if (jSONObject.optString("status", "").equals("success")) {
                    // A missing "data" key or a non-array value throws JSONException, which the
                    // catch below logs without calling the presenter.
                    JSONArray jSONArray = jSONObject.getJSONArray("data");
                    // handleDataArray is static and takes the presenter as its first argument.
                    VaultPresenter.handleDataArray(this.presenter, jSONArray);
                    return;
                }
                // A non-success status returns silently, without any log line.
                return;
            } catch (JSONException e) {
                AppLogger.logException("MykiPresenter::getUpdateCompanyData JSONException onResponse", e);
                return;
            }
        }
        AppLogger.logDebug(" MykiPresenter::getUpdateCompanyData response code: ", code);
    }

    @Override
    public final void onFailure(retrofit2.Call<String> call, Throwable th) {
        AppLogger.logException("MykiPresenter::getUpdateCompanyData onFailure", th);
    }
}
