/*
 * Contact is a Realm model stored as "UserIdCard" that describes one ID card: its text columns, a
 * list of KeyValuePair entries stored as "idImages", and the owning UserItem. As in the other
 * models, Java field names differ from their @RealmField columns, so alias holds "idName" and
 * subtitle holds "idCountry". An instance is filled through setters, linked with assignAccount
 * (which also sets the primary key), then written with save. getUuid and getTimestamp serve the
 * CreditCard interface.
 */
package app.model;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;

import app.sync.CreditCard;

@RealmClass(name = "UserIdCard")
public class Contact implements RealmModel, CreditCard {

    /**
     * Primary key, stored as "uuid"; assignAccount sets it from the item's user uuid.
     */
    @PrimaryKey
    @RealmField("uuid")
    public String rawUuid;
    @RealmField("additionalInfo")
    public String kind;
    @RealmField("idName")
    public String alias;
    @RealmField("idType")
    public String prefix;
    @RealmField("idNumber")
    public String suffix;
    @RealmField("idIssuanceDate")
    public String label;
    @RealmField("idDate")
    public String code;
    @RealmField("idImage")
    public String title;
    @RealmField("idCountry")
    public String subtitle;
    @RealmField("idExpirationDate")
    public String summary;
    /**
     * getEntries and setEntries use the raw RealmList type, so the compiler does not stop callers
     * from adding elements other than KeyValuePair.
     */
    @RealmField("idImages")
    public RealmList<KeyValuePair> entries;
    @RealmField("userItem")
    public UserItem account;

    /**
     * Empties nine String columns. kind, entries and account stay null, so getKind, getEntries and
     * getAccount return null on a fresh instance.
     */
    public Contact() {
        this.setRawUuid("");
        this.setAlias("");
        this.setPrefix("");
        this.setSuffix("");
        this.setCode("");
        this.setTitle("");
        this.setSubtitle("");
        this.setSummary("");
        this.setLabel("");
    }

    public void setAccount(UserItem userItem) {
        this.account = userItem;
    }

    public void setRawUuid(String uuid) {
        this.rawUuid = uuid;
    }

    /**
     * Links the item and copies its user uuid into the primary key. Without this call the key
     * stays "" and getTimestamp has no item to read.
     */
    public final void assignAccount(UserItem userItem) {
        this.setAccount(userItem);
        this.setRawUuid(userItem.getUserUuid());
    }

    public String getKind() {
        return kind;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public final long getTimestamp() {
        // Needs account set, because the time is the linked item's lastUpdated.
        return this.getAccount().getLastUpdated();
    }

    @Override
    public final void save(Realm realm) {
        // Inserts the card, or overwrites the row whose uuid equals rawUuid; it needs an open
        // write transaction on realm.
        realm.copyToRealmOrUpdate(this);
    }

    public String getCode() {
        return code;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public final String getUuid() {
        return this.getRawUuid();
    }

    public String getTitle() {
        return title;
    }

    public RealmList getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public String getAlias() {
        return alias;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getPrefix() {
        return prefix;
    }

    public UserItem getAccount() {
        return account;
    }

    public String getRawUuid() {
        return rawUuid;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setSubtitle(String s) {
        this.subtitle = s;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSummary(String hint) {
        this.summary = hint;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Replaces the whole list reference; passing null leaves the card with no entries.
     */
    public void setEntries(RealmList entries) {
        this.entries = entries;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /** The ID's name (schema "idName"), as the list screens read it. */
    public String getIdName() {
        return alias;
    }

    /** The card's issuing country (schema idCountry). */
    public String getIdCountry() {
        return subtitle;
    }
}
