package app.model;

import io.realm.K0_2;
import io.realm.internal.RealmObjectProxy;
import io.realm.u0_2;

import common.CreditCard;

/**
 * getUuid returns itemUuid, which stays null until set. content, sourceItem and targetItem also
 * start null.
 */
public class Transfer implements K0_2, CreditCard {
    public String itemUuid;
    public String name;
    public UserItem content;
    public int priority;
    public int retries;
    public long timestamp;
    public boolean active;
    public User sourceItem;
    public User targetItem;

    public Transfer() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        // Defaults are priority 3, retries -1, inactive and an empty name.
        setPriority(3);
        setName("");
        setRetries(-1);
        setActive(false);
        // timestamp is what getChangeTime reports, so a new transfer's change time is its
        // construction time until setTimestamp is called.
        setTimestamp(System.currentTimeMillis());
    }

    public boolean isActive() {
        return active;
    }

    public UserItem getContent() {
        return content;
    }

    @Override
    public final long getChangeTime() {
        return getTimestamp();
    }

    @Override
    public final void accept(u0_2 visitor) {
        visitor.k0(this);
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
