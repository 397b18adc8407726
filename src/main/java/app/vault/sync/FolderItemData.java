package app.vault.sync;

import app.jwt.JwtClaims;
import app.model.DocumentMetadata;
import app.model.FolderItem;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmModel;

import org.json.JSONException;
import org.json.JSONObject;

/** A folder of a profile ("myki:folderItem"), stored as a FolderItem linked to its profile. */
public final class FolderItemData implements SyncItem {
    public String uuid;
    public int folderId;
    public String title;
    public String folderDescription;
    public int privilegeId;
    public long lastUpdated;
    public String profileUuid;
    public boolean manual;

    public FolderItemData() {
    }

    public FolderItemData(FolderItem folder) {
        uuid = folder.folderUuid;
        folderId = folder.level;
        title = folder.title;
        folderDescription = folder.note;
        privilegeId = folder.position;
        lastUpdated = folder.lastUpdated;
        profileUuid = folder.owner == null ? "" : folder.owner.itemUuid;
        manual = folder.readOnly;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFolderDescription(String folderDescription) {
        this.folderDescription = folderDescription;
    }

    public void setPrivilegeId(int privilegeId) {
        this.privilegeId = privilegeId;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        FolderItem folder = new FolderItem();
        folder.folderUuid = uuid;
        folder.level = folderId;
        folder.title = title;
        folder.note = folderDescription;
        folder.position = privilegeId;
        folder.lastUpdated = lastUpdated;
        folder.readOnly = manual;
        folder.owner = realm.where(DocumentMetadata.class).equalTo("uuid", profileUuid).findFirst();
        return folder;
    }

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("uuid", uuid);
        json.put("folderId", folderId);
        json.put("title", title);
        json.put("folderDescription", folderDescription);
        json.put("privilegeId", privilegeId);
        json.put("lastUpdated", lastUpdated);
        json.put("profileUuid", profileUuid);
        json.put("manual", manual);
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
