/*
 * Links a UserItem to an ItemContainer as a Realm object stored under "CustomCategory", keyed by
 * linkUuid. It keeps no time of its own: getTimestamp reads the linked user's lastUpdated. The
 * user must therefore be set before the timestamp is requested, or the call throws a
 * NullPointerException. save upserts by linkUuid.
 */
package app.model;

import io.realm.Realm;
import io.realm.annotations.RealmField;

import app.sync.CreditCard;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass(name = "CustomCategory")
public class ItemLink implements RealmModel, CreditCard {
    // Links a user to an item container.
    @PrimaryKey
    @RealmField("uuid")
    public String linkUuid;
    @RealmField("customCategoryTemplate")
    public ItemContainer container;
    /**
     * Stored in the column "userItem", next to the container in "customCategoryTemplate".
     */
    @RealmField("userItem")
    public UserItem user;

    public ItemLink() {

    }

    public ItemContainer getContainer() {
        return container;
    }

    public UserItem getUser() {
        return user;
    }

    public String getLinkUuid() {
        return linkUuid;
    }

    public void setContainer(ItemContainer container) {
        this.container = container;
    }

    public void setUser(UserItem user) {
        this.user = user;
    }

    public void setLinkUuid(String uuid) {
        this.linkUuid = uuid;
    }

    @Override
    public final String getUuid() {
        return  getLinkUuid();
    }
    @Override
    public final long getTimestamp() {
        return  getUser().getLastUpdated();
    }
    @Override
    public final void save(Realm visitor) {
        visitor.copyToRealmOrUpdate(this);
    }

}
