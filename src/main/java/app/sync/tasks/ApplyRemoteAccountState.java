/*
 * Realm transaction that applies a fetched account state to a local account and its contact tag.
 * It updates the account's scalar fields, device link, sub items and custom fields, persists the
 * account, then writes the non-null contact fields and links the contact to the saved account when
 * revoked is set. The saved contact is detached and handed back through the first slot of
 * savedContacts, which the caller must allocate with at least one element.
 */
package app.sync.tasks;

import app.common.TextHelpers;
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

import org.json.JSONException;
import org.json.JSONObject;

public final class ApplyRemoteAccountState implements Realm.Transaction {
    public final UserItem account;
    public final int revisionCount;
    public final String accountName;
    public final JSONObject json;
    public final DocumentMetadata device;
    public final Set<Identity> labels;
    public final List<CustomField> tags;
    public final boolean revoked;
    public final Tag contact;
    public final String email;
    public final String phone;
    public final String address;
    public final String company;
    public final String[] nameParts;
    public final String notes;
    public final Tag[] savedContacts;
    /**
     * Realm used only to detach the saved contact at the end; it is separate from the Realm passed
     * to execute.
     */
    public final Realm realm;

    public ApplyRemoteAccountState(UserItem account, int revisionCount, String accountName, JSONObject json, DocumentMetadata device, HashSet<Identity> labels, ArrayList<CustomField> tags, boolean revoked, Tag contact, String email, String phone, String address, String company, String[] nameParts, String notes, Tag[] savedContacts, Realm realm) {
        this.account = account;
        this.revisionCount = revisionCount;
        this.accountName = accountName;
        this.json = json;
        this.device = device;
        this.labels = labels;
        this.tags = tags;
        this.revoked = revoked;
        this.contact = contact;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.company = company;
        this.nameParts = nameParts;
        this.notes = notes;
        this.savedContacts = savedContacts;
        this.realm = realm;
    }

    @Override
    public void execute(Realm realm) {
        JSONObject json = this.json;
        UserItem account = this.account;
        // Leaves the account marked not ready whatever its previous value.
        if (account.getReady()) {
            account.setReady(false);
        }
        account.setPrivilegeId(revisionCount);
        account.setDisplayName(accountName);
        account.setLastUpdated(System.currentTimeMillis());
        // A "revoked" value that getBoolean cannot read as a boolean throws JSONException, which
        // is swallowed, so the admin flag keeps its old value.
        try {
            if (json.has("revoked")) {
                account.setAdmin(json.getBoolean("revoked"));
            }
        } catch (JSONException e) {
        }

        // Device data
        DocumentMetadata dev = this.device;
        if (null != dev) {
            account.setAccount(dev);
        }

        // Subitems
        Set<Identity> labels = this.labels;
        // A null set leaves the existing sub items untouched; a non-null set, even an empty one,
        // replaces them with managed copies.
        if (null != labels) {
            RealmList<Identity> items = new RealmList<>();
            for (Identity s : labels) {
                s = realm.copyToRealmOrUpdate(s);
                items.add(s);
            }
            account.setSubItems(items);
        }

        // Tags
        List<CustomField> tags = this.tags;
        // Tags follow the same rule: only a non-null list replaces the custom fields.
        if (null != tags) {
            RealmList<CustomField> cfs = new RealmList<>();
            for (CustomField cf : tags) {
                cf = realm.copyToRealmOrUpdate(cf);
                cfs.add(cf);
            }
            account.setCustomFields(cfs);
        }

        // Save account and associated objects
        account = realm.copyToRealmOrUpdate(account);

        // Update Metadata
        Tag contact = this.contact;
        // The contact is linked to the managed account returned by the copy above, not to the
        // caller's instance.
        if (revoked) {
            contact.assignAccount(account);
        }
        // Each optional field below is written only when non-null, so missing values keep the
        // contact's current data.
        String s = this.email;
        if (null != s) {
            contact.setIconKey(s);
        }
        s = this.phone;
        if (null != s) {
            contact.setValueAndHash(s);
        }
        s = this.address;
        if (null != s) {
            contact.setTitle(s);
        }
        s = this.company;
        if (null != s) {
            contact.setCategory(s);
        }
        String[] nameParts = this.nameParts;
        // A two-character first name part is rewritten by prefixWithCountryCode before it is
        // stored as the color. The rewrite goes into the caller's array, so it stays visible after
        // the transaction.
        if (TextHelpers.isNotBlank(nameParts[0])) {
            if (nameParts[0].length() == 2) {
                nameParts[0] = TextHelpers.prefixWithCountryCode(nameParts[0]);
            }
            contact.setColor(nameParts[0]);
        }
        s = this.notes;
        if (null != s) {
            contact.setSubtitle(s);
        }

        // Copy the contact out
        contact = realm.copyToRealmOrUpdate(contact);
        // The detached copy can be read by the caller outside the transaction.
        contact = this.realm.copyFromRealm(contact);
        this.savedContacts[0] = contact;
    }
}
