/*
 * Models a user's stored item (name, search name, flags, privilege, and links to profile, folder,
 * tags and custom fields) as a Serializable Realm object keyed by userUuid. Many Java names map to
 * other columns, and several accessors expose one field under a second name. isArchived and
 * setArchived use hidden (column "archived"), getImageHash and setImageHash use token (column
 * "imageHash"), getName returns the nickname, and getAccountItem and getItem both return account.
 * setDisplayName keeps the nickname and its lowercase search copy in step, and isReadOnly builds
 * on getEffectivePrivilegeId, which turns a zero privilege into 1.
 */
package app.model;

import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import app.sync.CreditCard;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@RealmClass
public class UserItem implements RealmModel, CreditCard, Serializable {
    @RealmField("_nickname_lowercase")
    public String search_name;                                                                             // search string
    public String nickname;
    @RealmField("imageHash")
    public String token;
    /**
     * Backed by the column "local"; starts false.
     */
    @RealmField("local")
    public boolean ready;
    /**
     * Backed by the column "isProtected"; starts false.
     */
    @RealmField("isProtected")
    public boolean enabled;
    /**
     * Stored in the column "revoked".
     */
    @RealmField("revoked")
    public boolean admin;                                                                                       // has admin privilege
    /**
     * Defaults to 1; getEffectivePrivilegeId treats 0 as 1.
     */
    public int privilegeId;

    @PrimaryKey
    @RealmField("uuid")
    public String userUuid;
    public long lastUpdated; //epoch
    @RealmField("archived")
    public boolean hidden;
    @RealmField("dateAdded")
    public java.util.Date createdAt;
    /**
     * Backed by the column "deleted".
     */
    @RealmField("deleted")
    public boolean shared;
    @RealmField("tags")
    public RealmList<Identity> subItems;  //The actual list to store the sub items in.

    @RealmField("sharedBy")
    public Transfer preferences;
    /**
     * Stored in the column "shares", while preferences above is a single Transfer stored in
     * "sharedBy".
     */
    @RealmField("shares")
    public RealmList<Transfer> tags;
    @RealmField("profile")
    public DocumentMetadata account;
    @RealmField("pendingRequest")
    public FileReference folder;
    /**
     * Unlike account and folder, this link is stored under its Java name.
     */
    public FolderItem folderItem;
    public RealmList<CustomField> customFields;

    /**
     * userUuid starts as an empty string rather than null and must be set before save, since save
     * upserts by it. The list links (subItems, tags and customFields) stay null.
     */
    public UserItem() {
        this.createdAt = new Date();
        this.privilegeId = 1;
        this.nickname = "";
        this.search_name = "";
        this.userUuid = "";
        this.ready = false;
        this.lastUpdated = System.currentTimeMillis();
        this.hidden = false;
        this.enabled = false;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public Transfer getPreferences() {
        return preferences;
    }

    public RealmList<Transfer> getTags() {
        return tags;
    }

    public boolean getReady() {
        return ready;
    }

    public RealmList<Identity> getSubItems() {
        return subItems;
    }

    public String getNickname() {
        return nickname;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public RealmList<CustomField> getCustomFields() {
        return customFields;
    }

    public void setSubItems(RealmList<Identity> subItems) {

        this.subItems = subItems;
    }

    public void setPreferences(Transfer preferences) {
        this.preferences = preferences;
    }

    public void setTags(RealmList<Transfer> tags) {
        this.tags = tags;
    }

    public DocumentMetadata getAccount() {
        return account;
    }

    public FileReference getFolder() {
        return folder;
    }

    public String getUserUuid() {
        return userUuid;
    }
    public String getSearchName() {
        return search_name;
    }

    // a missing privilege id (0) counts as 1
    public final int getEffectivePrivilegeId() {
        // For example, 0 gives 1 and 3 gives 3; any other value, negative included, passes through
        // unchanged.
        return getPrivilegeId() == 0 ? 1 : getPrivilegeId();
    }

    public FolderItem getFolderItem() {
        return folderItem;
    }

    // sets the nickname and its lower-cased search name
    public final void setDisplayName(String name) {
        setNickname(name);
        // Lowercases with the default locale, so "Work Mail" gives "work mail". A null name throws
        // here after the nickname has already been set.
        setSearchName(name.toLowerCase());
    }

    // setter section ======================
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSearchName(String search_name) {
        this.search_name = search_name;
    }

    public void setPrivilegeId(int privilegeId) {
        this.privilegeId = privilegeId;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setCreatedAt(java.util.Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccount(DocumentMetadata account) {
        this.account = account;
    }

    public void setFolder(FileReference folder) {
        this.folder = folder;
    }

    public void setFolderItem(FolderItem folderItem) {
        this.folderItem = folderItem;
    }

    public void setCustomFields(RealmList<CustomField> customFields) {
        this.customFields = customFields;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    // getter section =========================
    public boolean getHidden() {
        return hidden;
    }

    public boolean isHidden() {
        return hidden;
    }

    public java.util.Date getCreatedAt() {
        return this.createdAt;
    }

    public int getPrivilegeId() {
        return privilegeId;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getAdmin() {
        return admin;
    }

    public String getToken() {
        return token;
    }

    public boolean getShared() {
        return shared;
    }

    @Override
    public final String toString() {
        JSONObject o = new JSONObject();
        try {
            o.put("uuid", getUserUuid());
            o.put("nickname", getNickname());
            // Writes the raw privilegeId, so a stored 0 appears as 0, unlike in
            // getEffectivePrivilegeId.
            o.put("privilegeId", getPrivilegeId());
            return o.toString();
        } catch (JSONException ex) {
            return "error userItem toString";
        }
    }

    @Override
    public final String getUuid() {
        return getUserUuid();
    }

    @Override
    public final long getTimestamp() {
        return getLastUpdated();
    }

    @Override
    public final void save(Realm visitor) {
        // Inserts or replaces the row with the same userUuid.
        visitor.copyToRealmOrUpdate(this);
    }

    /** The item's profile (schema profile), as the restore reads it. */
    public DocumentMetadata getAccountItem() {
        return account;
    }

    /** The item's profile under the name the card restore reads it by (same as getAccountItem). */
    public DocumentMetadata getItem() {
        return account;
    }

    /** When the item was created, as the card restore's metadata reads it. */
    public java.util.Date getDateCreated() {
        return getCreatedAt();
    }

    /** Per-item settings as the credential answers read them: this schema stores none. */
    public ItemSettings getSettings() {
        // Always returns null, so callers must check the result before calling isLocationEnabled.
        return null;
    }

    /**
     * The type getSettings declares; nothing in this class implements it.
     */
    public interface ItemSettings {
        boolean isLocationEnabled();
    }

    /** The item's name, image hash and archived flag (schema "nickname", "imageHash", "archived"), as the item JSON reads them. */
    public String getName() {
        return getNickname();
    }

    public String getImageHash() {
        return token;
    }

    public boolean isArchived() {
        return getHidden();
    }

    public void setArchived(boolean archived) {
        setHidden(archived);
    }

    public void setImageHash(String imageHash) {
        this.token = imageHash;
    }

    /** The item's id (its uuid), and whether the user may not change it (privilegeId 1 is full access). */
    public String getId() {
        return getUserUuid();
    }

    public boolean isReadOnly() {
        // Read-only whenever the effective id is not 1: a stored 0 or 1 gives false, and 2 gives
        // true.
        return getEffectivePrivilegeId() != 1;
    }
}
