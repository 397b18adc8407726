/*
 * Company is a Realm model stored under the schema name "UserIdentities" that holds one identity's
 * personal details as strings, plus a link to its owning UserItem. Each Java field is stored under
 * the column named in its @RealmField, and that column name often differs from the field name:
 * street holds "firstName" and postalCodeValue holds "lastName". The usual order is to construct
 * the object, fill it through setters, call assignAccount to link the item and set the primary
 * key, then call save. getTimestamp and getUuid serve the CreditCard interface, which Contact,
 * Tag, User and Workspace also implement.
 */
package app.model;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.Locale;

import app.sync.CreditCard;

@RealmClass(name = "UserIdentities")
public class Company implements RealmModel, CreditCard {

    /**
     * Primary key, stored as "uuid". assignAccount copies it from the item's user uuid, and save
     * uses it to choose between inserting a row and overwriting one.
     */
    @PrimaryKey
    @RealmField("uuid")
    public String rawUuid;

    @RealmField("number")
    public String phone;
    @RealmField("secondAddressLine")
    public String fax;

    @RealmField("city")
    public String region;
    @RealmField("country")
    public String companyName;

    @RealmField("jobTitle")
    public String email;
    @RealmField("firstAddressLine")
    public String website;

    /**
     * street and postalCodeValue are also reached through getFirstName/setFirstName and
     * getLastName/setLastName, so either pair of accessors changes the same stored value.
     */
    @RealmField("firstName")
    public String street;
    @RealmField("middleName")
    public String city;
    @RealmField("lastName")
    public String postalCodeValue;
    @RealmField("gender")
    public String state;
    @RealmField("email")
    public String country;

    @RealmField("language")
    public String taxId;

    @RealmField("additionalInfo")
    public String logoUrl;
    @RealmField("zipCode")
    public String notes;

    /**
     * Link to the owning item. The constructor leaves it null, so getTimestamp can only be called
     * after setAccount or assignAccount.
     */
    @RealmField("userItem")
    public UserItem account;

    /**
     * Sets every String column to "", so a new instance exposes no null text; account is the only
     * reference field left unset.
     */
    public Company() {
        this.setRawUuid("");
        this.setEmail("");
        this.setStreet("");
        this.setCity("");
        this.setPostalCode("");
        this.setState("");
        this.setCountry("");
        this.setPhone("");
        this.setWebsite("");
        this.setFax("");
        this.setNotes("");
        this.setRegion("");
        this.setCompanyName("");
        this.setTaxId("");
        this.setLogoUrl("");
    }

    public void setStreet(String address) {
        this.street = address;
    }

    public void setState(String s) {
        this.state = s;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public void setPostalCode(String zip) {
        this.postalCodeValue = zip;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setAccount(UserItem userItem) {
        this.account = userItem;
    }

    public void setRawUuid(String uuid) {
        this.rawUuid = uuid;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Links the item and adopts its user uuid as this row's primary key. Call it before save:
     * otherwise the key stays "", and every unlinked instance maps to that same row on
     * copyToRealmOrUpdate.
     */
    public final void assignAccount(UserItem userItem) {
        this.setAccount(userItem);
        this.setRawUuid(userItem.getUserUuid());
    }

    /**
     * The test lower-cases with Locale.ROOT, but replaceAll matches only the lowercase regex
     * "and". So "Smith and Sons" becomes "Smith & Sons", while "SMITH AND SONS" passes the test
     * and comes back unchanged. The text is read from companyName, which is stored in the
     * "country" column.
     */
    public final String getCompanyNameWithAmpersand() {
        String companyName = this.getCompanyName();
        if (!companyName.toLowerCase(Locale.ROOT).contains("and")) {
            return this.getCompanyName();
        }

        return companyName.replaceAll("and", "&");
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public final long getTimestamp() {
        // Delegates to the linked item's lastUpdated; this model keeps no timestamp of its own.
        return this.getAccount().getLastUpdated();
    }

    @Override
    public final void save(Realm realm) {
        // copyToRealmOrUpdate inserts the object, or overwrites the stored row whose uuid matches
        // rawUuid, including its item link. It must run inside a write transaction on realm.
        realm.copyToRealmOrUpdate(this);
    }

    public String getRegion() {
        return region;
    }

    public String getCompanyName() {
        return companyName;
    }

    @Override
    public final String getUuid() {
        // The CreditCard identity is the primary key, so it is "" until assignAccount runs.
        return this.getRawUuid();
    }

    public String getCountry() {
        return country;
    }

    public String getWebsite() {
        return website;
    }

    public String getStreet() {
        return street;
    }

    public String getState() {
        return state;
    }

    public String getEmail() {
        return email;
    }

    public String getTaxId() {
        return taxId;
    }

    public String getPostalCode() {
        return postalCodeValue;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public String getFax() {
        return fax;
    }

    public UserItem getAccount() {
        return account;
    }

    public String getRawUuid() {
        return rawUuid;
    }

    public String getNotes() {
        return notes;
    }

    public void setLogoUrl(String url) {
        this.logoUrl = url;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCompanyName(String name) {
        this.companyName = name;
    }

    public void setCountry(String s) {
        this.country = s;
    }

    public void setWebsite(String url) {
        this.website = url;
    }

    /** The identity's item, as the list screens name it. */
    public UserItem getUserItem() {
        return account;
    }

    /** The first name (schema "firstName"), as the list screens read it. */
    public String getFirstName() {
        return street;
    }

    /**
     * Writes street, the same field that setStreet writes.
     */
    public void setFirstName(String firstName) {
        this.street = firstName;
    }

    /** The last name (schema "lastName"), as the list screens read it. */
    public String getLastName() {
        return postalCodeValue;
    }

    /**
     * Writes postalCodeValue, the same field that setPostalCode writes.
     */
    public void setLastName(String lastName) {
        this.postalCodeValue = lastName;
    }
}
