/*
 * One previous password and its timestamp, converted to a Session Realm record or to a JSON object
 * with text and lastUpdated. The timestamp becomes the session's expiresAt and the text its
 * userId.
 */
package app.vault.sync;

import app.model.Session;

import app.jwt.JwtClaims;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class PasswordHistoryEntry implements SyncItem {
    public String text;
    public long lastUpdated;

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        Session session = new Session();
        session.expiresAt = this.lastUpdated;
        session.userId = this.text;
        // A random session id is generated on every call, so the same entry converted twice
        // produces two different ids.
        session.sessionId = UUID.randomUUID().toString();
        return session;
    }

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("text", text);
        json.put("lastUpdated", lastUpdated);
        return json;
    }

    @Override
    public final String getUuid() {
        return null;
    }

    @Override
    public final long getLastUpdated() {
        return this.lastUpdated;
    }
}
