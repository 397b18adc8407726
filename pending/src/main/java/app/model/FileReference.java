package app.model;

import io.realm.K0_2;
import io.realm.internal.RealmObjectProxy;

/**
 * No defaults are assigned. uuid, name, mimeType and content are null, size is 0 and deleted is
 * false until set. content refers to a UserItem object, not an id.
 */
public class FileReference implements K0_2 {

    public String uuid;
    public String name;
    public String mimeType;
    public long size;
    public boolean deleted;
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
