/*
 * Realm transaction that updates an account's sub items, custom fields, device, display name and
 * update time. It then writes thirteen address and contact fields onto a company and persists the
 * company. The stored company is detached and returned in the first slot of savedMessages, which
 * the caller must allocate.
 */
package app.sync.tasks;

import app.model.Company;
import app.model.CustomField;
import app.model.DocumentMetadata;
import app.model.Identity;
import app.model.UserItem;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SaveMessageWithDetails implements Realm.Transaction {
    public final Set<Identity> labels;
    public final UserItem account;
    public final List<CustomField> tags;
    public final DocumentMetadata device;
    public final String deviceName;
    public final Company message;
    public final String street;
    public final String city;
    public final String postalCode;
    public final String country;
    public final String phone;
    public final String website;
    public final String fax;
    public final String notes;
    public final String region;
    public final String email;
    public final String state;
    public final String companyName;
    public final String logoUrl;
    /**
     * One-element output array. The caller reads the detached company from index 0 once the
     * transaction has finished.
     */
    public final Company[] savedMessages;

    public SaveMessageWithDetails(HashSet<Identity> labels, UserItem account, ArrayList<CustomField> tags, DocumentMetadata device, String deviceName, Company message, String street, String city, String postalCode, String country, String phone, String website, String fax, String notes, String region, String email, String state, String companyName, String logoUrl, Company[] savedMessages) {
        this.labels = labels;
        this.account = account;
        this.tags = tags;
        this.device = device;
        this.deviceName = deviceName;
        this.message = message;
        this.street = street;
        this.city = city;
        this.postalCode = postalCode;
        this.country = country;
        this.phone = phone;
        this.website = website;
        this.fax = fax;
        this.notes = notes;
        this.region = region;
        this.email = email;
        this.state = state;
        this.companyName = companyName;
        this.logoUrl = logoUrl;
        this.savedMessages = savedMessages;
    }

    @Override
    public void execute(Realm realm) {
        // Subitems
        Set<Identity> labels = this.labels;
        // The account is changed in place and is not itself passed to copyToRealmOrUpdate in this
        // transaction.
        UserItem account = this.account;
        // With a null label set the sub items are left alone; a non-null set, even an empty one,
        // replaces them with managed copies.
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
        // Tags follow the same rule: only a non-null list replaces the custom fields.
        if (null != tags) {
            RealmList<CustomField> cfs = new RealmList<>();
            for (CustomField cf : tags) {
                cf = realm.copyToRealmOrUpdate(cf);
                cfs.add(cf);
            }
            account.setCustomFields(cfs);
        }
        // These three account fields are set unconditionally, so a null device or name clears the
        // stored value.
        account.setAccount(device);
        account.setDisplayName(deviceName);
        account.setLastUpdated(System.currentTimeMillis());

        // Update Metadata
        Company company = this.message;
        // Each company field takes its argument as is, including null, so the caller must pass
        // every value it wants kept.
        company.setStreet(street);
        company.setCity(city);
        company.setPostalCode(postalCode);
        company.setCountry(country);
        company.setPhone(phone);
        company.setWebsite(website);
        company.setFax(fax);
        company.setNotes(notes);
        company.setRegion(region);
        company.setEmail(email);
        company.setState(state);
        company.setCompanyName(companyName);
        company.setLogoUrl(logoUrl);

        // Save company
        company = realm.copyToRealmOrUpdate(company);

        // Copy result out
        company = realm.copyFromRealm(company);
        this.savedMessages[0] = company;
    }
}
