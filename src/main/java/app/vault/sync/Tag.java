package app.vault.sync;

import app.jwt.JwtClaims;
import app.model.Identity;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmModel;

import org.json.JSONException;
import org.json.JSONObject;

/** A tag of a vault entry; stored as an Identity (uuid, name) in the item's tag list. */
public final class Tag implements SyncItem {
    public String uuid;
    public String name;

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        Identity identity = new Identity();
        identity.uuid = uuid;
        identity.label = name;
        return identity;
    }

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("uuid", uuid);
        json.put("name", name);
        return json;
    }

    @Override
    public final String getUuid() {
        return uuid;
    }

    @Override
    public final long getLastUpdated() {
        return 0;
    }
}
