package app.vault.sync;

import app.jwt.JwtClaims;
import app.model.FieldDefinition;
import app.model.ItemContainer;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A custom category template ("myki:customCategoryTemplate"), stored as an ItemContainer whose
 * field templates are looked up by the uuids in customTemplates.
 */
public final class CustomCategoryData implements SyncItem {
    public String uuid;
    public String icon;
    public String nickname;
    public boolean archived;
    public long lastUpdated;
    public long dateAdded;
    public String fieldUuid;
    public ArrayList<String> customTemplates;

    public CustomCategoryData() {
    }

    public CustomCategoryData(ItemContainer category) {
        uuid = category.containerUuid;
        icon = category.iconName;
        nickname = category.title;
        archived = category.archived;
        lastUpdated = category.updatedAt;
        dateAdded = category.createdAt;
        fieldUuid = category.note;
        customTemplates = new ArrayList<>();
        if (category.fields != null) {
            for (FieldDefinition template : category.fields) {
                customTemplates.add(template.fieldUuid);
            }
        }
    }

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        ItemContainer category = new ItemContainer();
        category.containerUuid = uuid;
        category.iconName = icon;
        category.title = nickname;
        category.archived = archived;
        category.updatedAt = lastUpdated;
        category.createdAt = dateAdded;
        category.note = fieldUuid;
        RealmList<FieldDefinition> fields = new RealmList<>();
        for (String templateUuid : customTemplates) {
            FieldDefinition template = realm.where(FieldDefinition.class).equalTo("uuid", templateUuid).findFirst();
            if (template != null) {
                fields.add(template);
            }
        }
        category.fields = fields;
        return category;
    }

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("uuid", uuid);
        json.put("icon", icon);
        json.put("nickname", nickname);
        json.put("archived", archived);
        json.put("lastUpdated", lastUpdated);
        json.put("dateAdded", dateAdded);
        json.put("fieldUuid", fieldUuid);
        json.put("customTemplates", new JSONArray(customTemplates));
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
