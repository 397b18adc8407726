/*
 * Writes a synced user item and its company record in one write transaction. The item is marked
 * not ready and given privilege, name and timestamp; it may also get a flag from the JSON and new
 * account, identity and custom-field lists, and is then upserted. The company is optionally linked
 * to the stored item, receives every non-null field and is upserted too. A detached copy of the
 * saved company goes back to the caller through companies[0].
 */
package app.sync.tasks;

import app.model.Company;
import app.model.CustomField;
import app.model.DocumentMetadata;
import app.model.Identity;
import app.model.UserItem;
import io.realm.Realm;
import io.realm.RealmList;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ItemSyncTransaction implements Realm.Transaction {
    public final UserItem userItem;
    public final int privilegeId;
    public final String displayName;
    public final JSONObject json;
    public final DocumentMetadata account;
    public final Set subItems;
    public final List customFields;
    public final boolean linkRoot;
    public final Company company;
    public final String country;
    public final String email;
    public final String street;
    public final String city;
    public final String postalCode;
    public final String state;
    public final String website;
    public final String fax;
    public final String phone;
    public final String companyName;
    public final String region;
    public final String notes;
    public final String logoUrl;
    /**
     * One-element output array; element 0 is replaced with the detached company copy.
     */
    public final Company[] companies;
    public final Realm writeRealm;

    public ItemSyncTransaction(UserItem userItem, int privilegeId, String displayName, JSONObject json,
                       DocumentMetadata account, HashSet subItems, ArrayList customFields, boolean linkRoot,
                       Company company, String country, String email, String street, String city,
                       String postalCode, String state, String website, String fax, String phone,
                       String companyName, String region, String notes, String logoUrl,
                       Company[] companies, Realm writeRealm) {
        this.userItem = userItem;
        this.privilegeId = privilegeId;
        this.displayName = displayName;
        this.json = json;
        this.account = account;
        this.subItems = subItems;
        this.customFields = customFields;
        this.linkRoot = linkRoot;
        this.company = company;
        this.country = country;
        this.email = email;
        this.street = street;
        this.city = city;
        this.postalCode = postalCode;
        this.state = state;
        this.website = website;
        this.fax = fax;
        this.phone = phone;
        this.companyName = companyName;
        this.region = region;
        this.notes = notes;
        this.logoUrl = logoUrl;
        this.companies = companies;
        this.writeRealm = writeRealm;
    }

    @Override
    public final void execute(Realm realm) {
        JSONObject json = this.json;
        UserItem userItem = this.userItem;
        if (userItem.getReady()) {
            userItem.setReady(false);
        }
        userItem.setPrivilegeId(this.privilegeId);
        userItem.setDisplayName(this.displayName);
        userItem.setLastUpdated(System.currentTimeMillis());
        try {
            // When present, the revoked key sets the admin flag. A value that getBoolean cannot
            // read as a boolean raises JSONException, which is caught, so the flag keeps its old
            // value and the rest of the update still runs.
            if (json.has("revoked")) {
                userItem.setAdmin(json.getBoolean("revoked"));
            }
        } catch (JSONException e) {
        }
        DocumentMetadata account = this.account;
        // Unlike the name and privilege, account is replaced only when non-null, so a null keeps
        // the stored account.
        if (account != null) {
            userItem.setAccount(account);
        }
        Set subItems = this.subItems;
        // A non-null set replaces the whole identity list: an empty set clears it, while null
        // leaves the stored list alone. Each identity is upserted first so the list holds managed
        // objects.
        if (subItems != null) {
            RealmList<Identity> identities = new RealmList<>();
            for (Identity identity : (Set<Identity>) subItems) {
                identities.add(realm.copyToRealmOrUpdate(identity));
            }
            userItem.setSubItems(identities);
        }
        List customFields = this.customFields;
        // Custom fields follow the same rule: null keeps the stored list, an empty list clears it,
        // and each field is upserted before being added.
        if (customFields != null) {
            RealmList<CustomField> fields = new RealmList<>();
            for (CustomField field : (List<CustomField>) customFields) {
                fields.add(realm.copyToRealmOrUpdate(field));
            }
            userItem.setCustomFields(fields);
        }
        // The company is linked to the managed result of this upsert, not to the unmanaged input.
        UserItem savedItem = realm.copyToRealmOrUpdate(userItem);
        Company company = this.company;
        if (this.linkRoot) {
            company.assignAccount(savedItem);
        }
        // Each company field below follows one rule: null keeps the stored value, and any other
        // value, including an empty string, overwrites it.
        if (this.country != null) {
            company.setCountry(this.country);
        }
        if (this.email != null) {
            company.setEmail(this.email);
        }
        if (this.street != null) {
            company.setStreet(this.street);
        }
        if (this.city != null) {
            company.setCity(this.city);
        }
        if (this.postalCode != null) {
            company.setPostalCode(this.postalCode);
        }
        if (this.state != null) {
            company.setState(this.state);
        }
        if (this.website != null) {
            company.setWebsite(this.website);
        }
        if (this.fax != null) {
            company.setFax(this.fax);
        }
        if (this.phone != null) {
            company.setPhone(this.phone);
        }
        if (this.companyName != null) {
            company.setCompanyName(this.companyName);
        }
        if (this.region != null) {
            company.setRegion(this.region);
        }
        if (this.notes != null) {
            company.setNotes(this.notes);
        }
        if (this.logoUrl != null) {
            company.setLogoUrl(this.logoUrl);
        }
        // The company is always upserted, even when no field changed and linkRoot is false.
        Company savedCompany = realm.copyToRealmOrUpdate(company);
        // copyFromRealm returns an unmanaged copy, so the caller can read it after this
        // transaction ends.
        Company copiedCompany = this.writeRealm.copyFromRealm(savedCompany);
        this.companies[0] = copiedCompany;
    }
}
