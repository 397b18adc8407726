/*
 * Stores a note (name, content and image) for a user item as a Realm object under "UserNote",
 * keyed by itemUuid. bindUser links the note to its UserItem and copies that item's uuid as the
 * note's key. The note has no time of its own: getTimestamp and getLastUpdated both read the
 * linked item's lastUpdated.
 */
package app.model;

import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import app.sync.CreditCard;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass(name = "UserNote")
public class UserLink implements RealmModel, CreditCard {

    /**
     * The Java names differ from the columns: description is "noteContent", title is "noteName"
     * and note is "noteImage".
     */
    @RealmField("noteContent")
    public String description;
    @RealmField("noteName")
    public String title;
    @RealmField("noteImage")
    public String note;
    @PrimaryKey
    @RealmField("uuid")
    public String itemUuid;
    @RealmField("userItem")
    public UserItem user;

    public UserLink() {
        setTitle("");
        setDescription("");
        setNote("");
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public UserItem getUser() {
        return user;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItemUuid() {
        return itemUuid;
    }

    public void setUser(UserItem user) {
        this.user = user;
    }

    public void setItemUuid(String mUuid) {
        this.itemUuid = mUuid;
    }

    public final void bindUser(UserItem user) {
        setUser(user);
        // The user must be non-null. Because the key copies the item's uuid, saving a second note
        // bound to the same item replaces the first.
        setItemUuid(user.getUserUuid());
    }

    @Override
    public final String getUuid() {
        return getItemUuid();
    }

    @Override
    public final long getTimestamp() {
        // Returns the linked item's lastUpdated, or 1 when no user is linked.
        return getUser() != null ? getUser().getLastUpdated() : getUser() != null ? getUser().getLastUpdated() : 1L;
    }

    @Override
    public final void save(Realm visitor) {
        visitor.copyToRealmOrUpdate(this);
    }

    /** The note's name (schema "noteName"), as the note list reads it. */
    public String getNoteName() {
        return title;
    }

    /** When the item last changed (its item's lastUpdated), as the item JSON reads it. */
    public long getLastUpdated() {
        // Uses the same fallback, so an unbound note reports 1.
        return getTimestamp();
    }

    public void setNoteName(String noteName) {
        this.title = noteName;
    }
}
