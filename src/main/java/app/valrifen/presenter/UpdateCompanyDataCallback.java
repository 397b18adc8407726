package app.valrifen.presenter;

import okhttp3.FormBody;

import org.json.JSONObject;

import app.common.AppLogger;
import app.common.TextHelpers;
import app.model.OperationScope;
import app.socket.SocketClient;
import app.socket.SocketClient.ArgsGuard;

/**
 * Handles the update-company-data-available event by posting a signed, empty request for the
 * company data, with UpdateCompanyDataResponseHandler handling the reply.
 */
public final class UpdateCompanyDataCallback implements SocketClient.EventCallback {

    
    /**
     * Reference to parent MykiPresenter instance for accessing server communication and company data processing.
     */
    public final MykiPresenter presenter;

    
    public UpdateCompanyDataCallback(final MykiPresenter inPresenter) {
    	this.presenter = inPresenter;
    }

    
    @Override
    public void call(final Object... inArgs) {
        final MykiPresenter presenter = this.presenter;
        ArgsGuard.validate(inArgs);
        final JSONObject object = (JSONObject) inArgs[0];
        AppLogger.logIncoming("MykiPresenter::onUpdateCompanyDataAvailable updateCompanyDataAvailable", null);
        AppLogger.logDebug("MykiPresenter::getUpdateCompanyData");
        // Any exception from signing or sending is logged and swallowed, so this event handler
        // never throws from here.
        try {
            final JSONObject payload = new JSONObject();
            final OperationScope scope = new OperationScope();
            // Signed token sent as the "jwt" form field
            final String jwt = TextHelpers.signRequest(presenter.session.getDeviceUuid(), payload, scope, "getUpdateCompanyData");
            // A null token means nothing is sent and no error is logged.
            if (jwt != null) {
                final FormBody.Builder builder = new FormBody.Builder();
                builder.add("jwt", jwt);
                final FormBody body = builder.build();
                // The request is queued and runs asynchronously, so this method returns before any
                // reply arrives.
                presenter.apiService.getUpdateCompanyData(body).enqueue(new UpdateCompanyDataResponseHandler((VaultPresenter) presenter));
            }
        } catch (Exception e) {
            AppLogger.logException("MykiPresenter::getUpdateCompanyData Exception", e);
        }
    }
}
