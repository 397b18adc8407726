/*
 * Realm transaction that persists a workspace together with its member list and owning account.
 * Identities and custom fields become the account's sub items and fields, and key-value pairs
 * become the workspace items. The account is saved before the workspace is linked to it. The
 * stored workspace is detached and returned in the first slot of savedConversations.
 */
package app.sync.tasks;

import app.model.CustomField;
import app.model.Identity;
import app.model.KeyValuePair;
import app.model.UserItem;
import app.model.Workspace;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

public final class SaveConversationWithMembers implements Realm.Transaction {
    public final List<Identity> entries;
    public final UserItem account;
    public final List<CustomField> tags;
    public final List<KeyValuePair> attendees;
    public final Workspace conversation;
    public final Workspace[] savedConversations;

    public SaveConversationWithMembers(RealmList<Identity> entries, UserItem account, RealmList<CustomField> tags, RealmList<KeyValuePair> attendees, Workspace conversation, Workspace[] savedConversations) {
        this.entries = entries;
        this.account = account;
        this.tags = tags;
        this.attendees = attendees;
        this.conversation = conversation;
        this.savedConversations = savedConversations;
    }

    @Override
    public void execute(Realm realm) {
        // Subitems
        RealmList<Identity> entries = new RealmList<>();
        // All three input lists are iterated without a null check, so each must be non-null. An
        // empty list clears the matching collection.
        for (Identity s : this.entries) {
            s = realm.copyToRealmOrUpdate(s);
            entries.add(s);
        }

        // Save account and associated objects
        UserItem account = this.account;
        account.setSubItems(entries);

        // Tags
        RealmList<CustomField> cfs = new RealmList<>();
        for (CustomField kvp : this.tags) {
            kvp = realm.copyToRealmOrUpdate(kvp);
            cfs.add(kvp);
        }
        account.setCustomFields(cfs);

        // Build the attendee list
        RealmList<KeyValuePair> attendees = new RealmList<>();
        // Each pair is copied in, so the list holds only managed objects.
        for (KeyValuePair kvp : this.attendees) {
            kvp = realm.copyToRealmOrUpdate(kvp);
            attendees.add(kvp);
        }
        Workspace conversation = this.conversation;
        conversation.setItems(attendees);
        // Saving the account first lets the workspace point at the managed instance instead of the
        // caller's copy.
        account = realm.copyToRealmOrUpdate(account);
        conversation.assignAccount(account);

        // Save conversation
        conversation = realm.copyToRealmOrUpdate(conversation);

        // Copy result out
        conversation = realm.copyFromRealm(conversation);
        this.savedConversations[0] = conversation;
    }
}
