/*
 * Carries a profile's membership data (company, position, privilege, token and folder links) and
 * converts it to a DocumentMetadata Realm record or to sync JSON. Unlike the vault items, it
 * implements SyncItem directly and fills the Realm record through setters, reusing metadata
 * columns for profile data. getUuid and getLastUpdated expose the uuid and the timestamp.
 */
package app.vault.sync;

import app.model.DocumentMetadata;

import app.jwt.JwtClaims;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class Profile implements SyncItem {
    public String uuid;
    public int profileId;
    public int companyId;
    public String position;
    public boolean personal;
    public String token;
    public boolean isLocal;
    public String type;
    public int privilegeId;
    public long lastUpdated;
    public boolean archived;
    public String companyName;
    public boolean folderRole;
    public String folderUuid;

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        DocumentMetadata documentMetadata = new DocumentMetadata();
        documentMetadata.setItemUuid(this.uuid);
        // Columns are matched by position: profileId goes to priority, companyId to rank,
        // privilegeId to version and the lastUpdated timestamp to size. Code that reads profiles
        // back from DocumentMetadata must use the same columns.
        documentMetadata.setPriority(this.profileId);
        documentMetadata.setRank(this.companyId);
        documentMetadata.setName(companyName);
        documentMetadata.setOwnerName(this.position);
        // The boolean flags also move: personal is stored as archived, archived as hidden, isLocal
        // as read-only and folderRole as locked.
        documentMetadata.setArchived(this.personal);
        documentMetadata.setPath(this.token);
        documentMetadata.setDescription(this.type);
        documentMetadata.setVersion(this.privilegeId);
        documentMetadata.setSize(this.lastUpdated);
        documentMetadata.setHidden(archived);
        documentMetadata.setReadOnly(this.isLocal);
        documentMetadata.setMimeType(this.folderUuid);
        documentMetadata.setLocked(this.folderRole);
        return documentMetadata;
    }

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uuid", this.uuid);
        jsonObject.put("profileId", this.profileId);
        jsonObject.put("companyId", this.companyId);
        jsonObject.put("companyName", companyName);
        jsonObject.put("position", this.position);
        // The personal flag is written under the upper-case key PERSONAL.
        jsonObject.put("PERSONAL", this.personal);
        jsonObject.put("token", this.token);
        jsonObject.put("isLocal", this.isLocal);
        jsonObject.put("type", this.type);
        jsonObject.put("privilegeId", this.privilegeId);
        jsonObject.put("lastUpdated", this.lastUpdated);
        jsonObject.put("archived", archived);
        jsonObject.put("companyUuid", this.uuid);
        jsonObject.put("folderRole", this.folderRole);
        return jsonObject;
    }

    @Override
    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public final long getLastUpdated() {
        return this.lastUpdated;
    }
}
