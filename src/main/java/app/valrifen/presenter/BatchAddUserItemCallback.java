package app.valrifen.presenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppLogger;
import app.socket.SocketClient;
import app.socket.SocketClient.ArgsGuard;

/**
 * Processes bulk user item creation from WebSocket requests. Iterates through JSON array of account-type-tagged items,
 * delegates to specific add methods based on accountType (1, 11 or 41), acknowledges the request id when present,
 * and commits all changes in a single batch operation.
 */
public final class BatchAddUserItemCallback implements SocketClient.EventCallback {
	

	
	/**
	 * Reference to parent MykiPresenter instance for accessing repository and item management operations.
	 */
	public final MykiPresenter presenter;
	
	
    public BatchAddUserItemCallback(final MykiPresenter inPresenter) {
    	this.presenter = inPresenter;
    }
	
	
	@Override
	public void call(final Object... inArgs) {
		final MykiPresenter presenter = this.presenter;
		ArgsGuard.validate(inArgs);
		final JSONObject object = (JSONObject) inArgs[0];
		AppLogger.logIncoming("MykiPresenter::onBatchAddUserItem batchAddUserItems", null);
		try {
			final JSONArray items = object.getJSONArray("items");
			// A missing items array or origin throws here; the outer catch logs it and nothing is
			// committed or acknowledged.
			final String origin = object.getString("origin");
			// Peripheral origins carry an auth key
			final String authKey = origin.equalsIgnoreCase("peripheral_import") || origin.equalsIgnoreCase("peripheral_add")
					? object.getString("authKi") : null;
			final JSONArray added = new JSONArray();
			System.currentTimeMillis();
			for (int i = 0; i < items.length(); i++) {
				// A malformed item is logged and skipped, and the rest of the batch still runs.
				try {
					final JSONObject item = items.getJSONObject(i);
					final int accountType = item.getInt("accountType");
					// accountType 1 goes to addAccount with the auth key, 11 to addCreditCard and
					// 41 to addNote. Other types are skipped silently.
					if (accountType != 1) {
						if (accountType != 11) {
							if (accountType == 41) {
								final JSONObject result = presenter.addNote(origin, item, true);
								if (result != null) {
									added.put(result);
								}
							}
						} else {
							final JSONObject result = presenter.addCreditCard(origin, item, true);
							if (result != null) {
								added.put(result);
							}
						}
					} else {
						final JSONObject result = presenter.addAccount(origin, authKey, item, true, false);
						if (result != null) {
							added.put(result);
						}
					}
				} catch (JSONException e) {
					AppLogger.logException("MykiPresenter::onBatchAddUserItem JSONException", e);
				}
			}
			// The acknowledgment is sent before the commit and only when requestId is present.
			if (object.has("requestId")) {
				presenter.sendAcknowledgment(object.getString("requestId"));
			}
			presenter.notifyItemsChanged();
			// One commit covers every item added in the loop.
			presenter.repository.commit();
			if (presenter.syncEnabled) {
				presenter.syncMessenger.flush();
			}
			if (presenter.relayEnabled) {
				presenter.relayResponse(object);
			}
		} catch (Exception e) {
			AppLogger.logException("MykiPresenter::onBatchAddUserItem Exception", e);
		}
	}
}
