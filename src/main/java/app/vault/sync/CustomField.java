package app.vault.sync;

import app.jwt.JwtClaims;
import app.model.FieldDefinition;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A custom field value of a vault entry: the uuid of its template (a customFieldTemplate) and the
 * value. Stored as a CustomField row linked to the template.
 */
public final class CustomField implements SyncItem {
    public String uuid;
    public String value;

    public CustomField(FieldDefinition template) {
        this.uuid = template == null ? "" : template.fieldUuid;
    }

    public CustomField(JSONObject jsonObject) {
        this.uuid = jsonObject.optString("uuid");
    }

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        app.model.CustomField field = new app.model.CustomField();
        field.fieldUuid = UUID.randomUUID().toString();
        field.fieldDefinition = realm.where(FieldDefinition.class).equalTo("uuid", uuid).findFirst();
        field.value = value;
        field.lastUpdated = System.currentTimeMillis();
        return field;
    }

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("uuid", uuid);
        json.put("value", value);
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
