/*
 * Persists a user item with its sub items and custom fields, then the contact pointing to it, all
 * in one write transaction. Children are copied into the realm first, so the lists set on userItem
 * hold managed objects when the item itself is written.
 */
package app.sync.tasks;

import io.realm.Realm;
import io.realm.RealmList;
import app.model.Contact;
import app.model.CustomField;
import app.model.Identity;
import app.model.KeyValuePair;
import app.model.UserItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Attaches sub items and custom fields to userItem, then links the contact to what copyToRealmOrUpdate
 * returns for that item.
 */
public final class SaveItemsTransaction implements Realm.Transaction {
    public final List entries = null;
    public final Set subItems;
    public final UserItem userItem;
    public final List customFields;
    public final Contact contact;

    public SaveItemsTransaction(HashSet subItems, UserItem userItem, ArrayList customFields, Contact contact) {
        this.subItems = subItems;
        this.userItem = userItem;
        this.customFields = customFields;
        this.contact = contact;
    }

    @Override
    public final void execute(Realm realm) {
        RealmList managedEntries = new RealmList<>();
        if (this.entries != null) {
            for (KeyValuePair keyValuePair : (List<KeyValuePair>) this.entries) {
                managedEntries.add(realm.copyToRealmOrUpdate(keyValuePair));
            }
        }
        Set set = this.subItems;
        UserItem userItem = this.userItem;
        // A null set leaves whatever sub items userItem already has, while an empty set replaces
        // them with an empty list.
        if (set != null) {
            RealmList managedSubItems = new RealmList<>();
            for (Identity identity : (Set<Identity>) set) {
                managedSubItems.add(realm.copyToRealmOrUpdate(identity));
            }
            userItem.setSubItems(managedSubItems);
        }
        List list = this.customFields;
        // Same rule for custom fields: null keeps them and an empty list clears them.
        if (list != null) {
            RealmList managedFields = new RealmList<>();
            for (CustomField customField : (List<CustomField>) list) {
                managedFields.add(realm.copyToRealmOrUpdate(customField));
            }
            userItem.setCustomFields(managedFields);
        }
        UserItem managedUserItem = realm.copyToRealmOrUpdate(userItem);
        Contact contact = this.contact;
        if (this.entries != null) {
            contact.setEntries(managedEntries);
        }
        // Links the value returned by copyToRealmOrUpdate, not the original userItem.
        contact.assignAccount(managedUserItem);
        // The contact is written last, once the item it now references exists in the realm.
        realm.copyToRealmOrUpdate(contact);
    }
}
