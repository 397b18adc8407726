/*
 * Persists a Realm object of class "Share" that implements app.sync.CreditCard: getUuid returns
 * the primary key itemUuid, and save upserts into the Realm passed in. The object links to a
 * UserItem and to sender and recipient User objects. The constructor sets priority 3, retries -1,
 * active false and timestamp to the current time, and getChangeTime returns that timestamp.
 */
package app.model;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import io.realm.internal.RealmObjectProxy;

import app.sync.CreditCard;

@RealmClass(name = "Share")
public class Transfer implements RealmModel, CreditCard {
    @PrimaryKey
    @RealmField("uuid")
    public String itemUuid;
    @RealmField("sharerName")
    public String name;
    @RealmField("item")
    public UserItem content;
    /**
     * priority is stored as "privilegeId", retries as "status" and active as "archived", so
     * queries on stored names must use those columns.
     */
    @RealmField("privilegeId")
    public int priority;
    @RealmField("status")
    public int retries;
    @RealmField("lastUpdated")
    public long timestamp;
    @RealmField("archived")
    public boolean active;
    @RealmField("sender")
    public User sourceItem;
    @RealmField("recipient")
    public User targetItem;

    public Transfer() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        setPriority(3);
        setName("");
        setRetries(-1);
        setActive(false);
        // Milliseconds since the Unix epoch at construction, stored as "lastUpdated". itemUuid is
        // not set here and must be assigned before save.
        setTimestamp(System.currentTimeMillis());
    }

    public boolean isActive() {
        return active;
    }

    public UserItem getContent() {
        return content;
    }

    /**
     * Final, and returns the same value as getTimestamp.
     */
    public final long getChangeTime() {
        return getTimestamp();
    }

    /**
     * Inserts this object or overwrites the row with the same itemUuid, and needs a write
     * transaction open on visitor. Linked UserItem and User objects are saved along with it.
     */
    @Override
    public final void save(Realm visitor) {
        visitor.copyToRealmOrUpdate(this);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public final String getUuid() {
        return getItemUuid();
    }

    public User getTargetItem() {
        return targetItem;
    }

    public User getSourceItem() {
        return sourceItem;
    }

    public String getName() {
        return name;
    }

    public int getRetries() {
        return retries;
    }

    public String getItemUuid() {
        return itemUuid;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setContent(UserItem content) {
        this.content = content;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTargetItem(User targetItem) {
        this.targetItem = targetItem;
    }

    public void setSourceItem(User sourceItem) {
        this.sourceItem = sourceItem;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setItemUuid(String itemUuid) {
        this.itemUuid = itemUuid;
    }
}
