/*
 * Persists a Realm object of class "Profile" and exposes it through app.sync.CreditCard: getUuid
 * returns the primary key itemUuid, getTimestamp returns size (column "lastUpdated"), and save
 * upserts the object into the Realm passed in. Several accessors read fields whose Java names
 * differ from their columns, so getAccountUuid reads itemUuid, isPersonal reads archived (column
 * "personal") and getCompanyUuid reads mimeType (column "companyUuid"). The constructor sets empty
 * name and ownerName strings, the current date, archived true, and hidden and pinned false.
 */
package app.model;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import app.sync.CreditCard;

@RealmClass(name = "Profile")
public class DocumentMetadata implements RealmModel, CreditCard {
    /**
     * Primary key, stored as "uuid". Nothing here assigns it, so it must be set before save can
     * upsert by it.
     */
    @PrimaryKey
    @RealmField("uuid")
    public String itemUuid;
    @RealmField("companyName")
    public String name;
    @RealmField("type")
    public String description;
    @RealmField("companyUuid")
    public String mimeType;
    /**
     * This long is stored as "lastUpdated" and is what getTimestamp reports. It is 0 on a new
     * instance.
     */
    @RealmField("lastUpdated")
    public long size;
    @RealmField("position")
    public String ownerName;
    @RealmField("dateAdded")
    public Date createdDate;
    @RealmField("token")
    public String path;
    @RealmField("folderRole")
    public boolean locked;
    @RealmField("privilegeId")
    public int version;
    @RealmField("personal")
    public boolean archived;
    /**
     * hidden is the column "archived", while isArchived reads the column "personal". A filter on
     * the stored name "archived" therefore matches isHidden, not isArchived.
     */
    @RealmField("archived")
    public boolean hidden;
    @RealmField("didGetCompanyAdmins")
    public boolean pinned;
    /**
     * The column "id" here is an ordinary int and not the primary key; the key column is "uuid".
     */
    @RealmField("id")
    public int priority;
    @RealmField("isLocal")
    public boolean readOnly;
    @RealmField("companyId")
    public int rank;

    public DocumentMetadata() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        setName("");
        setOwnerName("");
        setCreatedDate(new Date());
        // archived is the column "personal", so a new instance starts with both isArchived() and
        // isPersonal() returning true.
        setArchived(true);
        setHidden(false);
        setPinned(false);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setItemUuid(String itemUuid) {
        this.itemUuid = itemUuid;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int getRank() {
        return rank;
    }

    /**
     * The sync timestamp is the size field. A caller comparing change times gets whatever setSize
     * last stored, or 0 on a fresh instance.
     */
    @Override
    public final long getTimestamp() {
        return getSize();
    }

    /**
     * copyToRealmOrUpdate inserts a new row or overwrites the row with the same itemUuid, and
     * Realm needs a write transaction open on visitor. If this instance is unmanaged, later setter
     * calls change only it, because the managed copy Realm returns is discarded.
     */
    @Override
    public final void save(Realm visitor) {
        visitor.copyToRealmOrUpdate(this);
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }

    @Override
    public final String getUuid() {
        return getItemUuid();
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public long getSize() {
        return size;
    }

    public boolean isArchived() {
        return archived;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getVersion() {
        return version;
    }

    public String getPath() {
        return path;
    }

    public String getDescription() {
        return description;
    }

    public String getItemUuid() {
        return itemUuid;
    }

    /** The profile's uuid. */
    public String getAccountUuid() {
        return itemUuid;
    }

    /** Whether this is the user's own profile, and the company of a company's (schema "personal", "companyUuid"). */
    public boolean isPersonal() {
        return archived;
    }

    /**
     * Reads mimeType, so setMimeType and getCompanyUuid share one stored value.
     */
    public String getCompanyUuid() {
        return mimeType;
    }
}
