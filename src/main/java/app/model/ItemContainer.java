/*
 * Holds a titled container of FieldDefinition templates, with an icon, as a Realm object stored
 * under "CustomCategoryTemplate" and keyed by containerUuid. The constructor stamps createdAt and
 * sets archived to false, but leaves updatedAt at 0. Because getTimestamp reports updatedAt, a new
 * container's timestamp is 0 until updatedAt is set. save upserts the row by its uuid.
 */
package app.model;

import io.realm.Realm;
import io.realm.annotations.RealmField;

import app.sync.CreditCard;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass(name = "CustomCategoryTemplate")
public class ItemContainer implements RealmModel, CreditCard {
    // Container holding a list of field definitions.
    @PrimaryKey

    @RealmField("uuid")
    public String containerUuid;
    /**
     * Backed by the column "dateAdded"; the constructor sets it to the creation time.
     */
    @RealmField("dateAdded")
    public long createdAt;
    /**
     * Returned as the interface timestamp, so a new container reports 0 until setUpdatedAt is
     * called.
     */
    @RealmField("lastUpdated")
    public long updatedAt;
    @RealmField("nickname")
    public String title;
    @RealmField("icon")
    public String iconName;
    /**
     * Starts null; setFields must supply a list before getFields can be iterated.
     */
    @RealmField("customTemplates")
    public RealmList<FieldDefinition> fields;
    public boolean archived;
    /**
     * Stored in the column "fieldUuid".
     */
    @RealmField("fieldUuid")
    public  String note;


    public ItemContainer() {
        setArchived(false);
        setCreatedAt(System.currentTimeMillis());
    }

    public String getContainerUuid() {
        return containerUuid;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public String getIconName() {
        return iconName;
    }

    public RealmList<FieldDefinition> getFields() {
        return fields;
    }

    public boolean getArchived() {
        return archived;
    }

    public void setContainerUuid(String containerUuid) {
        this.containerUuid = containerUuid;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }


    public void setFields(RealmList<FieldDefinition> fields) {
        this.fields = fields;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    @Override
    public final String getUuid() {
        return  getContainerUuid();
    }
    @Override
    public final long getTimestamp() {
        return  getUpdatedAt();
    }
    @Override
    public final void save(Realm visitor) {
        // Inserts or replaces by containerUuid. The constructor leaves that key null, so it has to
        // be set first.
        visitor.copyToRealmOrUpdate(this);
    }

}
