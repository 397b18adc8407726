/*
 * Persists a Realm object of class "PendingRequest", keyed by uuid, that holds a name, a type
 * string, a size, a deleted flag and a link to a UserItem object. The constructor sets no
 * defaults, so every field starts null, 0 or false until its setter runs.
 */
package app.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import io.realm.internal.RealmObjectProxy;

@RealmClass(name = "PendingRequest")
public class FileReference implements RealmModel {

    @PrimaryKey
    public String uuid;
    @RealmField("requestId")
    public String name;
    @RealmField("itemUuid")
    public String mimeType;
    @RealmField("lastUpdated")
    public long size;
    /**
     * deleted is stored as "shouldDeleteItem", and name as "requestId" above.
     */
    @RealmField("shouldDeleteItem")
    public boolean deleted;
    /**
     * A Realm link to another object rather than a copy of its fields. It is null until setContent
     * runs.
     */
    @RealmField("userItem")
    public UserItem content;

    public FileReference() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public UserItem getContent() {
        return content;
    }

    public String getUuid() {
        return uuid;
    }

        public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setContent(UserItem content) {
        this.content = content;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
