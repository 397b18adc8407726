/*
 * Models a folder (title, note, level, display position, flags and an owner profile) as a
 * Serializable Realm object keyed by folderUuid. Several Java names differ from the stored
 * columns, and some accessors read one field under another name. isArchived and getHidden both
 * return enabled (column "archived"), and getValue returns pinned (column "personal"). save
 * upserts by folderUuid, getTimestamp reports lastUpdated, and toString emits only the uuid and
 * title.
 */
package app.model;

import io.realm.Realm;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import app.sync.CreditCard;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@RealmClass
public class FolderItem implements RealmModel, CreditCard, Serializable {
    /**
     * Stored as the column "folderId".
     */
    @RealmField("folderId")
    public int level;
    public String title;
    @RealmField("folderDescription")
    public String note;
    @PrimaryKey
    @RealmField("uuid")
    public String folderUuid;
    @RealmField("profile")
    public DocumentMetadata owner;
    /**
     * Stored as the column "privilegeId"; both constructors set it to 1.
     */
    @RealmField("privilegeId")
    public int position;               //display order
    public long lastUpdated;           //epoch
    @RealmField("manual")
    public boolean readOnly;
    /**
     * Backed by the column "archived". setEnabled and setArchived both write it.
     */
    @RealmField("archived")
    public boolean enabled;
    @RealmField("personal")
    public boolean pinned;
    @Ignore
    public boolean marked;

    /**
     * folderUuid starts as an empty string rather than null and must be set before save. Items
     * saved with the same key replace one another.
     */
    public FolderItem() {
        this.title = "";
        this.note = "";
        this.folderUuid = "";
        this.position = 1;
        this.lastUpdated = System.currentTimeMillis();

    }

    /**
     * Position is fixed at 1 here. pinned and owner are not parameters and keep their defaults
     * until set.
     */
    public FolderItem(int level, String folderUuid, String title, String note, long lastUpdated, boolean enabled, boolean readOnly) {
        this.position = 1;
        this.level = level;
        this.folderUuid = folderUuid;
        this.title = title;
        this.note = note;
        this.lastUpdated = lastUpdated;
        this.enabled = enabled;
        this.readOnly = readOnly;
    }

    public String getFolderUuid() {
        return folderUuid;
    }

    public String getNote() {
        return note;
    }

    public int getLevel() {
        return level;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getPinned() {
        return pinned;
    }

    public int getPosition() {
        return position;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The schema's "archived" flag (the field enabled). */
    public boolean isArchived() {
        return enabled;
    }

    public void setArchived(boolean archived) {
        // Writes enabled, the same field that setEnabled writes.
        this.enabled = archived;
    }

    /** Whether the folder is archived (hidden from the lists). */
    public boolean getHidden() {
        return enabled;
    }

    /** Sort value of a folder in the folder picker: the personal folder ranks first. */
    public boolean getValue() {
        return pinned;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOwner(DocumentMetadata owner) {
        this.owner = owner;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFolderUuid(String folderUuid) {
        this.folderUuid = folderUuid;
    }

    public String getTitle() {
        return title;
    }

    public DocumentMetadata getOwner() {
        return owner;
    }

    @Override
    public final String toString() {
        JSONObject o = new JSONObject();
        try {
            o.put("uuid", getFolderUuid());
            o.put("title", getTitle());
            return o.toString();
        } catch (JSONException ex) {
            // Returns error text instead of JSON when building the object fails.
            return "error folderItem toString";
        }
    }


    @Override
    public final String getUuid() {
        return getFolderUuid();
    }

    @Override
    public final long getTimestamp() {
        return getLastUpdated();
    }

    @Override
    public final void save(Realm visitor) {
        visitor.copyToRealmOrUpdate(this);
    }

}
