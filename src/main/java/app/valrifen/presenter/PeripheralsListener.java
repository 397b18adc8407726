/*
 * A socket listener that reconciles stored peripherals with the server's peripherals list. When
 * local peripherals exist, each one whose uuid matches an entry's uid is refreshed from that entry
 * and passed to a Realm transaction, and each one without a match is deleted. Every server entry
 * whose ki matches no stored peripheral's mime type then gets a deauthPeripherals request. With no
 * local peripherals, a non-empty server list triggers one deauthPeripherals request with an empty
 * body. JSON errors are logged.
 */
package app.valrifen.presenter;

import app.backup.FolderLookupTask;
import app.common.AppLogger;
import app.common.TextHelpers;
import util.time.FlagResolver;
import app.model.ItemRecord;
import app.socket.SocketClient;
import app.sync.tasks.DatabaseModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PeripheralsListener implements io.socket.emitter.Emitter.Listener {
    public final MainPresenter presenter;

    public PeripheralsListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object... args) {
        MainPresenter mainPresenter = this.presenter;
        DatabaseModel databaseModel = mainPresenter.repository;
        SocketClient.Args.check(args);
        JSONObject json = (JSONObject) args[0];
        AppLogger.logIncoming("MykiPresenter::onPeripherals peripherals", null);
        JSONArray peripheralsJson;
        List<ItemRecord> peripherals;
        boolean empty;
        try {
            // getJSONArray throws when peripherals is missing or not an array, and the call then
            // ends after logging.
            peripheralsJson = json.getJSONArray("peripherals");
            peripherals = databaseModel.getPeripherals();
            // empty chooses the path: reconcile when peripherals are stored, otherwise send the
            // single deauth request at the end.
            empty = peripherals.isEmpty();
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::onPeripherals JSONException", e);
            return;
        }
        SocketClient socketClient = mainPresenter.messenger;
        try {
            if (!empty) {
                // Update stored peripherals from the server list, drop those it no longer reports
                for (ItemRecord peripheral : peripherals) {
                    // found stays true once any entry matches. A second entry with the same uid
                    // updates the record again.
                    boolean found = false;
                    for (int i = 0; i < peripheralsJson.length(); i++) {
                        JSONObject item = peripheralsJson.getJSONObject(i);
                        if (peripheral.getUuid().equals(item.getString("uid"))) {
                            // A non-blank thumbnail URL is kept as the label. Otherwise, for
                            // platform P and browser B, the label is "P on B" when
                            // FlagResolver.platformFirst() is true and "B on P" when it is false.
                            String name = TextHelpers.isNotBlank(peripheral.getThumbnailUrl()) ? peripheral.getThumbnailUrl()
                                    : FlagResolver.platformFirst()
                                    ? item.getString("platform") + " on " + item.getString("browser")
                                    : item.getString("browser") + " on " + item.getString("platform");
                            // Each getter in this block throws JSONException when its field is
                            // missing. That aborts the rest of the reconciliation, including later
                            // peripherals and the deauth pass.
                            peripheral.setShared(item.getBoolean("connected"));
                            peripheral.setMimeType(item.getString("ki"));
                            peripheral.setParentId(item.getString("color"));
                            peripheral.setDisplayName(item.getString("browser"));
                            peripheral.setDescription(item.getString("browser_version"));
                            peripheral.setPreviewUrl(item.getString("os"));
                            peripheral.setPath(item.getString("os_version"));
                            peripheral.setTitle(item.getString("platform"));
                            peripheral.setOwner(item.getString("extension_version"));
                            peripheral.setModifiedAt(item.getLong("lastConnectedDate"));
                            peripheral.setThumbnailUrl(name);
                            // location is optional; a blank or absent value leaves the stored
                            // sharedWith unchanged.
                            String location = item.optString("location", null);
                            if (TextHelpers.isNotBlank(location)) {
                                peripheral.setSharedWith(location);
                            }
                            // One Realm transaction runs per matched peripheral, using the
                            // repository's configuration. The instance is closed after
                            // executeTransaction returns.
                            io.realm.Realm realm = io.realm.Realm.getInstance(databaseModel.realmConfig);
                            ItemRecord[] result = new ItemRecord[1];
                            realm.executeTransaction(new FolderLookupTask(1, result, peripheral));
                            realm.close();
                            found = true;
                        }
                    }
                    // A stored peripheral that no server entry matches by uid is removed by its
                    // uuid.
                    if (!found) {
                        databaseModel.deletePeripheral(peripheral.getUuid());
                    }
                }
                // Deauthorize server-side peripherals that are not stored locally
                for (int i = 0; i < peripheralsJson.length(); i++) {
                    JSONObject item = peripheralsJson.getJSONObject(i);
                    boolean known = false;
                    for (ItemRecord peripheral : peripherals) {
                        // This pass matches the entry's ki against the stored mime type, whereas
                        // the first pass matched uuid against uid.
                        if (item.getString("ki").equals(peripheral.getMimeType())) {
                            known = true;
                        }
                    }
                    if (!known) {
                        JSONObject request = new JSONObject();
                        request.put("ki", item.getString("ki"));
                        AppLogger.logOutgoing("MykiPresenter::onPeripherals deauthPeripherals", null);
                        socketClient.emit(request, "deauthPeripherals");
                    }
                }
                // Returning here skips the branch for an empty local list.
                return;
            }
            // With nothing stored, one request with an empty object is emitted instead of one per
            // ki. An empty server list sends nothing.
            if (peripheralsJson.length() > 0) {
                AppLogger.logOutgoing("MykiPresenter::onPeripherals  json.length > 0deauthPeripherals", null);
                socketClient.emit(new JSONObject(), "deauthPeripherals");
            }
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::onPeripherals JSONException", e);
        }
    }
}
