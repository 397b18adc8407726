/*
 * Realm transaction that replaces a UserItem's labels and custom fields with upserted copies and
 * sets its account, display name and update time. It then writes all seven contact values onto a
 * Contact, upserts it and returns a detached copy in resultHolder[0]. Unlike
 * DeviceUpdateTransaction, null values are written as well, clearing the matching contact field.
 * The session itself is not passed to copyToRealmOrUpdate here.
 */
package app.sync.tasks;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.model.Contact;
import app.model.CustomField;
import app.model.DocumentMetadata;
import app.model.Identity;
import app.model.UserItem;

public final class ProfileUpdateTransaction implements Realm.Transaction {

    public final Set labels;
    public final UserItem session;
    public final List groups;
    public final DocumentMetadata user;
    public final String name;
    public final Contact profile;
    public final String displayName;
    public final String street;
    public final String zip;
    public final String state;
    public final String country;
    public final String region;
    public final String timezone;
    public final Contact[] resultHolder;

    public ProfileUpdateTransaction(HashSet hashSet, UserItem session, ArrayList arrayList,
                             DocumentMetadata user, String name, Contact profile, String displayName,
                             String street, String zip, String state,
                             String country, String region, String timezone, Contact[] resultHolder) {
        
        this.labels = hashSet;
        this.session = session;
        this.groups = arrayList;
        this.user = user;
        this.name = name;
        this.profile = profile;
        this.displayName = displayName;
        this.street = street;
        this.zip = zip;
        this.state = state;
        this.country = country;
        this.region = region;
        this.timezone = timezone;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void execute(Realm realm) {
        
        //  Handle the label changes
        Set labels = this.labels;
        UserItem entry = this.session;
        // Null keeps the current labels, while an empty set clears them; each label is upserted by
        // primary key before it joins the new list.
        if (labels != null) {

            RealmList labelList = new RealmList();
            Iterator iterator = labels.iterator();
            while (iterator.hasNext()) {

                Identity identity = realm.copyToRealmOrUpdate((Identity) iterator.next());
                labelList.add(identity);
            }

            entry.setSubItems(labelList);
        }

        //  Handle the "custom field" changes
        List groups = this.groups;
        if (groups != null) {

            RealmList groupList = new RealmList();
            for (Object custom : groups) {

                CustomField group = realm.copyToRealmOrUpdate((CustomField) custom);
                groupList.add(group);
            }
            entry.setCustomFields(groupList);
        }

        //  Link the account
        DocumentMetadata accountType = this.user;
        // Set unconditionally, so a null user clears the session's account.
        entry.setAccount(accountType);

        String name = this.name;

        entry.setDisplayName(name);
        entry.setLastUpdated(System.currentTimeMillis());

        Contact profile = this.profile;
        // Field mapping: displayName to prefix, street to suffix, zip to alias, state to label,
        // country to summary, region to subtitle, timezone to kind. This differs from
        // DeviceUpdateTransaction, where city goes to label and language to kind.
        profile.setPrefix(this.displayName);
        profile.setSuffix(this.street);
        profile.setAlias(this.zip);
        profile.setLabel(this.state);
        profile.setSummary(this.country);
        profile.setSubtitle(this.region);
        profile.setKind(this.timezone);

        profile = realm.copyToRealmOrUpdate(profile);
        // The upserted contact is detached so the caller can use it after the transaction.
        profile = realm.copyFromRealm(profile);

        this.resultHolder[0] = profile;
    }
    
    
}
