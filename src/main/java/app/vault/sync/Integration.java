/*
 * Carries an integration record with its key/value parameters and converts it to a Folder Realm
 * object or to sync JSON. It implements SyncItem directly, so unlike the vault item classes it has
 * no shared base fields and builds its JSON from scratch. Parameters become Tag2 children in the
 * Realm object and nested JSON objects from Parameter.toJson, keeping list order in both.
 */
package app.vault.sync;

import app.model.Folder;
import app.model.Tag2;

import app.jwt.JwtClaims;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Integration implements SyncItem {
    public String uuid;
    public String name;
    public String description;
    public String category;
    public String type;
    public String key;
    public boolean enabled;
    public boolean archived;
    public Long dateAdded;
    public Long lastUpdated;
    /**
     * Raw list expected to hold Parameter instances; both conversions cast it to
     * ArrayList<Parameter>, so an element of any other type throws ClassCastException inside the
     * loop.
     */
    public ArrayList parameters;

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        Folder folder = new Folder();
        folder.name = this.name;
        folder.itemUuid = this.uuid;
        folder.parentId = this.description;
        folder.description = this.category;
        folder.ownerName = this.type;
        folder.thumbnailUrl = this.key;
        folder.trashed = this.enabled;
        folder.starred = this.archived;
        folder.createdAt = this.dateAdded;
        folder.modifiedAt = this.lastUpdated;
        // Each parameter is copied inline with the same mapping Parameter.toRealmObject uses, key
        // into value and value into category, giving one Tag2 per entry.
        RealmList<Tag2> members = new RealmList<Tag2>();
        for (Parameter parameter : (ArrayList<Parameter>) this.parameters) {
            Tag2 tag2 = new Tag2();
            tag2.value = parameter.key;
            tag2.category = parameter.value;
            members.add(tag2);
        }
        folder.children = members;
        return folder;
    }

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("uuid", uuid);
        json.put("name", name);
        // The description is written under the shorter key desc.
        json.put("desc", description);
        json.put("category", category);
        json.put("type", type);
        json.put("key", key);
        json.put("enabled", enabled);
        json.put("archived", archived);
        json.put("dateAdded", dateAdded);
        json.put("lastUpdated", lastUpdated);
        JSONArray jsonArray = new JSONArray();
        for (Parameter param : (ArrayList<Parameter>) parameters) {
            jsonArray.put(param.toJson(realm, claims));
        }
        json.put("parameters", jsonArray);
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
