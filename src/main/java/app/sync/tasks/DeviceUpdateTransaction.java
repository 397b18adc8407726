/*
 * Realm transaction that updates a UserItem session from constructor values and the payload's
 * "revoked" flag, replaces its labels and custom fields with upserted copies, and upserts it. It
 * then fills the non-null address-like values onto a Contact, upserts the contact and returns a
 * detached copy in resultHolder[0]. Unlike ProfileUpdateTransaction, a null value here keeps the
 * contact's current field. The session is upserted before the contact is touched, so assignAccount
 * receives the managed session when primary is set.
 */
package app.sync.tasks;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Contact;
import app.model.CustomField;
import app.model.DocumentMetadata;
import app.model.Identity;
import app.model.UserItem;

public final class DeviceUpdateTransaction implements Realm.Transaction {

    public final UserItem session;
    public final int privilegeId;
    public final String name;
    public final JSONObject payload;
    public final DocumentMetadata user;
    public final Set labels;
    public final List groups;
    public final boolean primary;
    public final Contact profile;
    public final String nickname;
    public final String street;
    public final String zip;
    public final String city;
    public final String region;
    public final String timezone;
    public final String language;
    /**
     * Used only to detach the saved contact at the end; every upsert runs on the realm parameter
     * of execute.
     */
    public final Realm realm;
    public final Contact[] resultHolder;

    
    public DeviceUpdateTransaction(UserItem session, int privilegeId, String name, JSONObject payload,
                            DocumentMetadata user, HashSet labels, ArrayList groups, boolean primary,
                            Contact profile, String nickname, String street, String zip, String city,
                            String region, String timezone, String language, Contact[] resultHolder, Realm realm) {
        this.session = session;
        this.privilegeId = privilegeId;
        this.name = name;
        this.payload = payload;
        this.user = user;
        this.labels = labels;
        this.groups = groups;
        this.primary = primary;
        this.profile = profile;
        this.nickname = nickname;
        this.street = street;
        this.zip = zip;
        this.city = city;
        this.region = region;
        this.timezone = timezone;
        this.language = language;
        this.resultHolder = resultHolder;
        this.realm = realm;
    }

    @Override
    public final void execute(Realm realm) {

        JSONObject payload = this.payload;

        UserItem session = this.session;

        boolean ready = session.getReady();
        if (ready) {
            session.setReady(false);
        }

        int privilegeId = this.privilegeId;
        // Written unconditionally, with no -1 check as in AccountSaveTransaction.
        session.setPrivilegeId(privilegeId);

        String name = this.name;
        session.setDisplayName(name);

        session.setLastUpdated(System.currentTimeMillis());

        //  Handle any revoked setting
        try {
            // A boolean under "revoked" goes to setAdmin; an unreadable value throws
            // JSONException, which is swallowed so the flag stays as it was.
            if (payload.has("revoked")) {
                boolean revoked = payload.getBoolean("revoked");
                session.setAdmin(revoked);
            }
        } catch (JSONException ex) {
            //  Do nothing
        }

        DocumentMetadata accountType = this.user;
        // A null user keeps the session's existing account instead of clearing it.
        if (accountType != null) {
            //  Link the account
            session.setAccount(accountType);
        }

        //  Handle the label changes
        Set labels = this.labels;
        // Null keeps the current labels, while an empty set clears them. copyToRealmOrUpdate
        // matches on primary key, so a stored label with the same key is overwritten by the given
        // values.
        if (labels != null) {

            RealmList labelList = new RealmList();
            Iterator iterator = labels.iterator();

            while (iterator.hasNext()) {

                Identity label = (Identity) iterator.next();
                label = realm.copyToRealmOrUpdate(label);
                labelList.add(label);
            }

            session.setSubItems(labelList);
        }

        //  Handle the "custom field" changes
        List groups = this.groups;
        if (groups != null) {

            RealmList groupList = new RealmList();
            Iterator iterator = groups.iterator();

            while (iterator.hasNext()) {

                Object next = iterator.next();
                CustomField customfield = realm.copyToRealmOrUpdate((CustomField) next);
                groupList.add(customfield);
            }

            session.setCustomFields(groupList);
        }

        // The managed copy replaces the local reference, so assignAccount below links the stored
        // session rather than the unmanaged input.
        session = realm.copyToRealmOrUpdate(session);

        //  Set up the contact
        Contact contact = this.profile;
        // Only a primary update assigns the session to the contact; otherwise the contact's
        // assignment is left alone.
        if (this.primary == true) {

            //  Mark as the assigned contact type
            contact.assignAccount(session);
        }

        // Field mapping: nickname to prefix, street to suffix, zip to alias, city to label, region
        // to summary, timezone to subtitle, language to kind; each is skipped when null.
        String nickname = this.nickname;
        if (nickname != null) {
            contact.setPrefix(nickname);
        }

        String street = this.street;
        if (street != null) {
            contact.setSuffix(street);
        }

        String zip = this.zip;
        if (zip != null) {
            contact.setAlias(zip);
        }

        String city = this.city;
        if (city != null) {
            contact.setLabel(city);
        }

        String region = this.region;
        if (region != null) {
            contact.setSummary(region);
        }

        String timezone = this.timezone;
        if (timezone != null) {
            contact.setSubtitle(timezone);
        }

        region = this.region;
        if (region != null) {
            contact.setSummary(region);
        }

        String language = this.language;
        if (language != null) {
            contact.setKind(language);
        }

        //  Keep the contact up to date
        contact = realm.copyToRealmOrUpdate(contact);
        // Detaching through the constructor's realm gives the caller an unmanaged Contact usable
        // after the transaction.
        contact = this.realm.copyFromRealm(contact);

        this.resultHolder[0] = contact;
    }
    
}
