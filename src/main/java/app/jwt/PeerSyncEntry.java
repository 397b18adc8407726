package app.jwt;

import app.preferences.UserPreferences;
import app.vault.sync.SyncItem;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One sync type of a peerSync payload: the uuids of every record of that type in the scope ("a")
 * and the records that changed ("u"), as wire items.
 */
public final class PeerSyncEntry {
    public ArrayList<String> uuids;
    public ArrayList<SyncItem> items;

    public PeerSyncEntry() {
        uuids = new ArrayList<>();
        items = new ArrayList<SyncItem>();
    }

    /** The uuids and the changed records as the JSON texts SyncItem.toJson made of them. */
    public PeerSyncEntry(List<String> uuids, List<String> itemJsons) throws JSONException {
        this.uuids = new ArrayList<>(uuids);
        this.items = new ArrayList<SyncItem>();
        for (String json : itemJsons) {
            items.add(new JsonText(json));
        }
    }

    /** A record already written as JSON text; it is sent as it is. */
    static final class JsonText implements SyncItem {
        final JSONObject json;

        JsonText(String json) throws JSONException {
            this.json = new JSONObject(json);
        }

        @Override
        public RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
            throw new UnsupportedOperationException("outgoing item");
        }

        @Override
        public JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
            return json;
        }

        @Override
        public String getUuid() {
            return json.optString("uuid");
        }

        @Override
        public long getLastUpdated() {
            return json.optLong("lastUpdated");
        }
    }
}
