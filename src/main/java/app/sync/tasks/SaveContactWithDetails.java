/*
 * Realm transaction that replaces an account's sub items and custom fields with managed copies,
 * then sets its device, display name and update time. It then assigns every field of a contact tag
 * from the constructor arguments and persists the tag. Each contact field is set as given, so a
 * null argument clears that field. The stored contact is detached and returned in the first slot
 * of savedContacts.
 */
package app.sync.tasks;

import app.model.CustomField;
import app.model.DocumentMetadata;
import app.model.Identity;
import app.model.Tag;
import app.model.UserItem;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SaveContactWithDetails implements Realm.Transaction {
    public final Set<Identity> labels;
    public final UserItem account;
    public final List<CustomField> tags;
    public final DocumentMetadata device;
    public final String deviceName;
    public final Tag contact;
    public final String contactName;
    public final String iconKey;
    public final String title;
    public final String category;
    public final String color;
    public final String subtitle;
    /**
     * One-element output array. execute places the detached contact at index 0.
     */
    public final Tag[] savedContacts;

    public SaveContactWithDetails(HashSet<Identity> labels, UserItem account, ArrayList<CustomField> tags, DocumentMetadata device, String deviceName, Tag contact, String contactName, String iconKey, String title, String category, String color, String subtitle, Tag[] savedContacts) {
        this.labels = labels;
        this.account = account;
        this.tags = tags;
        this.device = device;
        this.deviceName = deviceName;
        this.contact = contact;
        this.contactName = contactName;
        this.iconKey = iconKey;
        this.title = title;
        this.category = category;
        this.color = color;
        this.subtitle = subtitle;
        this.savedContacts = savedContacts;
    }

    @Override
    public void execute(Realm realm) {
        // Subitems
        Set<Identity> labels = this.labels;
        UserItem account = this.account;
        // A null label set keeps the account's current sub items; an empty set clears them.
        if (null != labels) {
            RealmList<Identity> l = new RealmList<>();
            for (Identity s : labels) {
                s = realm.copyToRealmOrUpdate(s);
                l.add(s);
            }

            // Save account and associated objects
            account.setSubItems(l);
        }

        // Tags
        List<CustomField> tags = this.tags;
        // Tags follow the same rule: null keeps the existing custom fields, and an empty list
        // clears them.
        if (null != tags) {
            RealmList<CustomField> cfs = new RealmList<>();
            for (CustomField cf : tags) {
                cf = realm.copyToRealmOrUpdate(cf);
                cfs.add(cf);
            }
            account.setCustomFields(cfs);
        }
        // Device and display name are assigned even when null.
        account.setAccount(device);
        account.setDisplayName(deviceName);
        account.setLastUpdated(System.currentTimeMillis());

        // Update Metadata
        Tag contact = this.contact;
        // contactName is stored through setValueAndHash, and the remaining arguments fill the icon
        // key, title, category, color and subtitle.
        contact.setValueAndHash(contactName);
        contact.setIconKey(iconKey);
        contact.setTitle(title);
        contact.setCategory(category);
        contact.setColor(color);
        contact.setSubtitle(subtitle);

        // Copy the contact out
        contact = realm.copyToRealmOrUpdate(contact);
        // The contact is detached so the caller can use it after the transaction closes.
        contact = realm.copyFromRealm(contact);
        this.savedContacts[0] = contact;
    }
}
