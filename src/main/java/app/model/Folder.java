/*
 * Persists a Realm object of class "Preference" that implements app.sync.CreditCard: getUuid
 * returns itemUuid, getTimestamp returns modifiedAt, and save upserts into the Realm passed in.
 * The object owns an ordered RealmList of Tag2 rows stored under "parameters". The constructor
 * only stamps createdAt with the current time, so modifiedAt, and with it getTimestamp, stays 0
 * until setModifiedAt runs.
 */
package app.model;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import io.realm.internal.RealmObjectProxy;

import app.sync.CreditCard;

@RealmClass(name = "Preference")
public class Folder implements RealmModel, CreditCard {
    @PrimaryKey
    @RealmField("uuid")
    public String itemUuid;
    public String name;
    @RealmField("category")
    public String description;
    @RealmField("desc")
    public String parentId;
    @RealmField("type")
    public String ownerName;
    /**
     * starred lives in column "archived" and trashed in column "enabled", so queries on stored
     * names must use those columns.
     */
    @RealmField("archived")
    public boolean starred;
    @RealmField("enabled")
    public boolean trashed;
    @RealmField("dateAdded")
    public long createdAt;
    @RealmField("lastUpdated")
    public long modifiedAt;
    @RealmField("key")
    public String thumbnailUrl;
    /**
     * An ordered list of linked Tag2 rows. Tag2 has no primary key, so rows in it are told apart
     * by their position rather than by a key.
     */
    @RealmField("parameters")
    public RealmList<Tag2> children;

    public Folder() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        // Only createdAt gets a default. itemUuid stays null and must be set before save.
        setCreatedAt(System.currentTimeMillis());
    }

    public boolean isStarred() {
        return starred;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public final long getTimestamp() {
        return getModifiedAt();
    }

    /**
     * Inserts this object or overwrites the row with the same itemUuid, and needs a write
     * transaction open on visitor. The managed copy Realm returns is not kept, so setters called
     * afterwards on an unmanaged instance do not reach the database.
     */
    @Override
    public final void save(Realm visitor) {
        visitor.copyToRealmOrUpdate(this);
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getParentId() {
        return parentId;
    }

    @Override
    public final String getUuid() {
        return getItemUuid();
    }

    public boolean isTrashed() {
        return trashed;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public long getModifiedAt() {
        return modifiedAt;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the field under the raw RealmList type; its elements are Tag2.
     */
    public RealmList getChildren() {
        return children;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getItemUuid() {
        return itemUuid;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setTrashed(boolean trashed) {
        this.trashed = trashed;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChildren(RealmList children) {
        this.children = children;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setItemUuid(String itemUuid) {
        this.itemUuid = itemUuid;
    }
}
