/*
 * Persists a record as the Realm class "LogItem", with each Java field stored under the column
 * named in its @RealmField, which differs from the Java name for every field (uuid is stored as
 * "id", deleted as "pending"). The no-argument constructor gives each new instance a fresh random
 * primary key, empty path and parentUuid, the current time and a deleted flag of false. Every
 * other field stays null until its setter runs. Plain getters and setters are the only other
 * members.
 */
package app.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.UUID;

@RealmClass(name = "LogItem")
public class BaseRecord implements RealmModel , Serializable {
    /**
     * Primary key column "id". The constructor fills it with a random UUID, so two new instances
     * do not collide unless setUuid overwrites one of them.
     */
    @PrimaryKey
    @RealmField("id")
    public String uuid;
    @RealmField("type")
    public String parentUuid;
    @RealmField("status")
    public String path;
    @RealmField("imageId")
    public String remoteId;
    @RealmField("requestId")
    public String etag;
    @RealmField("titleField")
    public String hash;
    @RealmField("titleField2")
    public String label;
    @RealmField("bodyField")
    public String notes;
    @RealmField("scopeUuid")
    public String ownerUuid;
    /**
     * The column "pending" holds the deleted flag, so queries written against stored names must
     * use "pending" to filter on deletion.
     */
    @RealmField("pending")
    public boolean deleted;
    @RealmField("bodyField2")
    public String source;
    @RealmField("date")
    public long createdAt;
    @RealmField("requestData")
    public String mimeType;

    public BaseRecord() {
        // On a Realm-generated proxy the context is injected before the setters below run, because
        // those setters go through the proxy's accessors and need that context.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        setUuid(UUID.randomUUID().toString());
        setPath("");
        setParentUuid("");
        // Milliseconds since the Unix epoch, taken once at construction. A later save keeps
        // whatever value was last set.
        setCreatedAt(System.currentTimeMillis());
        setDeleted(false);
    }

    public String getPath() {
        return path;
    }

    public String getOwnerUuid() {
        return ownerUuid;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getLabel() {
        return label;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getNotes() {
        return notes;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setOwnerUuid(String ownerUuid) {
        this.ownerUuid = ownerUuid;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getEtag() {
        return etag;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getHash() {
        return hash;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getSource() {
        return source;
    }
}
