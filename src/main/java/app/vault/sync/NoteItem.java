/*
 * Holds a secure note's name and content and converts it between sync JSON and a UserLink Realm
 * record. VaultItem builds the shared item fields first, and bindUser attaches them to the
 * UserLink. toJson adds the note fields and accountType 41 to the base JSON.
 */
package app.vault.sync;

import app.model.UserItem;
import app.model.UserLink;

import app.jwt.JwtClaims;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class NoteItem extends VaultItem {
    public String noteName;
    public String noteContent;

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        UserLink userLink = new UserLink();
        // Building the base record here also runs VaultItem's share replacement and attachment
        // handling in the open Realm.
        userLink.bindUser((UserItem) super.toRealmObject(realm, jwtClaims, userPreferences));
        userLink.title = this.noteName;
        userLink.description = this.noteContent;
        return userLink;
    }

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject itemJson = super.toJson(realm, claims);
        itemJson.put("accountType", 41);
        itemJson.put("noteName", this.noteName);
        itemJson.put("noteContent",this.noteContent);
        return itemJson;
    }

    public NoteItem(UserItem realmObj, UserPreferences userPreferences) {
        super(realmObj, userPreferences);
    }

    public NoteItem(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }
}
