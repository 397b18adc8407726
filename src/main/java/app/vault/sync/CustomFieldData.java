package app.vault.sync;

import app.jwt.JwtClaims;
import app.model.FieldDefinition;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmModel;

import org.json.JSONException;
import org.json.JSONObject;

/** A custom field template ("myki:customFieldTemplate"), stored as a FieldDefinition (CustomTemplate). */
public final class CustomFieldData implements SyncItem {
    public String uuid;
    public String userUuid;
    public int type;
    public String label;
    public boolean isSecure;
    public long dateAdded;
    public boolean isDeleted;
    public long lastUpdated;

    public CustomFieldData(JSONObject json) {
        uuid = json.optString("uuid");
        userUuid = json.optString("userUuid");
        type = json.optInt("type");
        label = json.optString("label");
        isSecure = json.optBoolean("isSecure");
        dateAdded = json.optLong("dateAdded");
        isDeleted = json.optBoolean("isDeleted");
        lastUpdated = json.optLong("lastUpdated");
    }

    public CustomFieldData(FieldDefinition template) {
        uuid = template.fieldUuid;
        userUuid = template.userUuid;
        type = template.fieldType;
        label = template.label;
        isSecure = template.secure;
        dateAdded = template.sortOrder;
        isDeleted = template.deletable;
        lastUpdated = template.lastUpdated;
    }

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        FieldDefinition template = new FieldDefinition();
        template.fieldUuid = uuid;
        template.userUuid = userUuid;
        template.fieldType = type;
        template.label = label;
        template.secure = isSecure;
        template.sortOrder = dateAdded;
        template.deletable = isDeleted;
        template.lastUpdated = lastUpdated;
        return template;
    }

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("uuid", uuid);
        json.put("userUuid", userUuid);
        json.put("type", type);
        json.put("label", label);
        json.put("isSecure", isSecure);
        json.put("dateAdded", dateAdded);
        json.put("isDeleted", isDeleted);
        json.put("lastUpdated", lastUpdated);
        return json;
    }

    @Override
    public final String getUuid() {
        return uuid;
    }

    @Override
    public final long getLastUpdated() {
        return lastUpdated;
    }
}
