/*
 * A single key/value pair of an integration. It converts to a Tag2, with the key in value and the
 * value in category, or to a two-field JSON object.
 */
package app.vault.sync;

import app.model.Tag2;

import app.jwt.JwtClaims;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class Parameter implements SyncItem {
    public String key;
    public String value;

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        Tag2 tag2 = new Tag2();
        tag2.value = key;
        tag2.category = value;
        return tag2;
    }

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("key", key);
        json.put("value", value);
        return json;
    }

    /**
     * Parameters have no identity or timestamp of their own: getUuid returns null and
     * getLastUpdated returns 0.
     */
    @Override
    public final String getUuid() {
        return null;
    }

    @Override
    public final long getLastUpdated() {
        return 0;
    }
}
