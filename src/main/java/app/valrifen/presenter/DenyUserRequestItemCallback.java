/*
 * Retrofit callback for a deny-user-request-item call that logs each response code and each
 * failure. Only on HTTP 200 with notifyOnSuccess set does it remove the item's pending request
 * from the presenter's repository and then call unlockExtension with Boolean.FALSE.
 */
package app.valrifen.presenter;

import java.util.Map;

import app.common.AppLogger;
import app.sync.tasks.DatabaseModel;

import okhttp3.Response;

public final class DenyUserRequestItemCallback implements retrofit2.Callback<String> {
    /**
     * Set to false by the only constructor. onResponse runs its removal step only when this is
     * true.
     */
    public final boolean notifyOnSuccess;
    public final VaultPresenter presenter;
    public final String itemUuid;
    public final String userUuid;

    public DenyUserRequestItemCallback(VaultPresenter presenter, String itemUuid, String userUuid) {
        this.presenter = presenter;
        this.notifyOnSuccess = false;
        this.itemUuid = itemUuid;
        this.userUuid = userUuid;
    }

    @Override
    public final void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> wrapper) {
        Response response = wrapper.raw();
        AppLogger.logDebug("MykiPresenter::denyUserRequestItem onResponse code: " + response.code());
        // Compares the raw code to exactly 200, so other success codes such as 201 or 204 skip the
        // removal and unlock.
        if (response.code() == 200 && this.notifyOnSuccess) {
            VaultPresenter presenter = this.presenter;
            DatabaseModel databaseModel = presenter.repository;
            String itemUuid = this.itemUuid;
            // The pending request is removed before unlockExtension runs, so the repository no
            // longer holds it during that call.
            databaseModel.removePendingRequest(itemUuid);
            presenter.unlockExtension(itemUuid, this.userUuid, Boolean.FALSE);
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<String> call, Throwable th) {
        // Failures are only logged: nothing is retried, and the pending request stays in the
        // repository.
        AppLogger.logException("MykiPresenter::denyUserRequestItem onFailure", th);
    }
}
