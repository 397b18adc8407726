package app.sync.tasks;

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
 * Attaches sub items and custom fields to userItem, then links the contact to what realm.k0
 * returns for that item.
 */
public final class SaveItemsTransaction implements io.realm.u0_2.a_2 {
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
    public final void d(io.realm.u0_2 realm) {
        io.realm.H0_2 managedEntries = new io.realm.H0_2<>();
        for (KeyValuePair keyValuePair : (List<KeyValuePair>) this.entries) {
            managedEntries.add((KeyValuePair) realm.k0(keyValuePair));
        }
        Set set = this.subItems;
        UserItem userItem = this.userItem;
        // A null set leaves userItem's sub items untouched. An empty set still replaces them with
        // an empty list.
        if (set != null) {
            io.realm.H0_2 managedSubItems = new io.realm.H0_2<>();
            for (Identity identity : (Set<Identity>) set) {
                managedSubItems.add((Identity) realm.k0(identity));
            }
            userItem.setSubItems(managedSubItems);
        }
        List list = this.customFields;
        // Custom fields follow the same rule: only a non-null list replaces them.
        if (list != null) {
            io.realm.H0_2 managedFields = new io.realm.H0_2<>();
            for (CustomField customField : (List<CustomField>) list) {
                managedFields.add((CustomField) realm.k0(customField));
            }
            userItem.setCustomFields(managedFields);
        }
        // This must come after both setters, so the item passed here already holds the new lists.
        UserItem managedUserItem = realm.k0(userItem);
        Contact contact = this.contact;
        contact.setEntries(managedEntries);
        // Links the value returned by realm.k0, not the original userItem.
        contact.assignAccount(managedUserItem);
        realm.k0(contact);
    }
}
