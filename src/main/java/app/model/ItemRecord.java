/*
 * Persists a Realm object of class "Peripheral" whose Java fields map to differently named
 * columns, for example uuid to "identifier", revision to "encryptionPassphrase" and the four
 * boolean flags to "isConnected", "isAutoLoginEnabled", "isBackupEnabled" and "isTrusted". The
 * constructor records the creation Date and sets ten of the thirteen String fields to empty
 * strings, leaving mimeType, checksum and revision null. hashCode folds every stored field into
 * one value, and getKey returns revision.
 */
package app.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.Objects;

@RealmClass(name = "Peripheral")
public class ItemRecord implements RealmModel {

    /**
     * Primary key column "identifier". The constructor sets it to "", so unsaved instances share
     * that key until setUuid gives each its own, and Realm keeps only one row per key value.
     */
    @PrimaryKey
    @RealmField("identifier")
    public String uuid;
    @RealmField("authKi")
    public String mimeType;
    @RealmField("encryptionKi")
    public String checksum;
    @RealmField("encryptionPassphrase")
    public String revision;
    /**
     * created, a Date in column "connectionDate", is separate from createdAt, a long in column
     * "lastBackup". The constructor sets only created.
     */
    @RealmField("connectionDate")
    public Date created;
    @RealmField("nickname")
    public String thumbnailUrl;
    @RealmField("os")
    public String previewUrl;
    @RealmField("platform")
    public String title;
    @RealmField("browser")
    public String displayName;
    @RealmField("color")
    public String parentId;
    @RealmField("browserVersion")
    public String description;
    @RealmField("osVersion")
    public String path;
    @RealmField("extensionVersion")
    public String owner;
    @RealmField("location")
    public String sharedWith;
    @RealmField("lastBackup")
    public long createdAt;
    @RealmField("lastConnectedDate")
    public long modifiedAt;
    @RealmField("lastSynced")
    public long size;
    @RealmField("isConnected")
    public boolean shared;
    @RealmField("isAutoLoginEnabled")
    public boolean folder;
    @RealmField("isBackupEnabled")
    public boolean starred;
    @RealmField("isTrusted")
    public boolean trashed;

    public ItemRecord() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        // new Date() captures the construction time. No long field is set, so createdAt,
        // modifiedAt and size start at 0 and the four flags start false.
        setCreated(new Date());
        setUuid("");
        setThumbnailUrl("");
        setPreviewUrl("");
        setTitle("");
        setDisplayName("");
        setParentId("");
        setDescription("");
        setPath("");
        setOwner("");
        setSharedWith("");
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setTrashed(boolean trashed) {
        this.trashed = trashed;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSharedWith(String sharedWith) {
        this.sharedWith = sharedWith;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * Objects.hash over all 21 fields in declaration order, read through the getters so that a
     * managed proxy hashes its current stored values. Null fields, such as mimeType, checksum and
     * revision on a new instance, count as 0. Any setter call changes the result, so an instance
     * must not be modified while it is stored as a HashMap key or in a HashSet.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(getUuid(), getMimeType(), getChecksum(), getRevision(), getCreated(), getThumbnailUrl(), getPreviewUrl(), getTitle(), getDisplayName(), getParentId(), getDescription(), getPath(), getOwner(), getSharedWith(), getCreatedAt(), getModifiedAt(), getSize(), isShared(), isFolder(), isStarred(), isTrashed());
    }

    public Date getCreated() {
        return created;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getRevision() {
        return revision;
    }

    public String getOwner() {
        return owner;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isFolder() {
        return folder;
    }

    public boolean isStarred() {
        return starred;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isTrashed() {
        return trashed;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getModifiedAt() {
        return modifiedAt;
    }

    public long getSize() {
        return size;
    }

    public String getSharedWith() {
        return sharedWith;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    /** The peripheral's shared key (schema "encryptionPassphrase"), as the push answers encrypt with it. */
    public String getKey() {
        return getRevision();
    }
}
