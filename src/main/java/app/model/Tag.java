/*
 * Tag is a Realm model stored as "UserCreditCard" that holds one payment card's columns, an
 * integer card type and the owning UserItem. Field names differ from their @RealmField columns:
 * value holds "cardNumber", iconKey holds "nameOnCard" and valueHash holds "cardType".
 * setValueAndHash keeps the number and card type in step, assignAccount links the item and sets
 * the primary key, and save writes the row. getNameOnCard, getCardNumber and getLastUpdated expose
 * the same data under schema names.
 */
package app.model;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import app.sync.CreditCard;
import app.card.CardBrandUtils;

@RealmClass(name = "UserCreditCard")
public class Tag implements RealmModel, CreditCard {

    @PrimaryKey
    @RealmField("uuid")
    public String rawUuid;
    @RealmField("cardNumber")
    public String value;
    @RealmField("cvv")
    public String title;
    @RealmField("additionalInfo")
    public String subtitle;
    @RealmField("expirationMonth")
    public String category;
    @RealmField("expirationYear")
    public String color;
    @RealmField("nameOnCard")
    public String iconKey;
    /**
     * Stored as "cardType". The constructor starts it at 1, and setValueAndHash recomputes it from
     * the number.
     */
    @RealmField("cardType")
    public int valueHash;
    @RealmField("userItem")
    public UserItem account;

    /**
     * Fills five String columns with "" and sets the type to 1. rawUuid, subtitle and account
     * start null, so the primary key stays null until assignAccount.
     */
    public Tag() {
        this.setValue("");
        this.setCategory("");
        this.setColor("");
        this.setTitle("");
        this.setIconKey("");
        this.setValueHash(1);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getValue() {
        return value;
    }

    @Override
    public final long getTimestamp() {
        // Reads the linked item's lastUpdated, so account must be set first.
        return this.getAccount().getLastUpdated();
    }

    @Override
    public final void save(Realm realm) {
        // Overwrites any stored card with the same rawUuid; it needs a write transaction on realm.
        realm.copyToRealmOrUpdate(this);
    }

    public int getValueHash() {
        return this.valueHash;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public final String getUuid() {
        return this.getRawUuid();
    }

    public String getCategory() {
        return this.category;
    }

    public String getColor() {
        return this.color;
    }

    public String getIconKey() {
        return iconKey;
    }

    public UserItem getAccount() {
        return this.account;
    }

    public String getRawUuid() {
        return this.rawUuid;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueHash(int valueHash) {
        this.valueHash = valueHash;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIconKey(String iconKey) {
        this.iconKey = iconKey;
    }

    public void setAccount(UserItem userItem) {
        this.account = userItem;
    }

    public void setRawUuid(String rawUuid) {
        this.rawUuid = rawUuid;
    }

    /**
     * Use this rather than setValue when the number changes. It passes the new number to
     * CardBrandUtils.detectBrandIndex and stores the returned index in valueHash, whereas setValue
     * leaves the previous card type in place.
     */
    public final void setValueAndHash(String value) {
        this.setValue(value);
        this.setValueHash(CardBrandUtils.detectBrandIndex(value));
    }

    /**
     * Links the item and copies its user uuid into rawUuid, the primary key that save relies on.
     */
    public final void assignAccount(UserItem userItem) {
        this.setAccount(userItem);
        this.setRawUuid(userItem.getUserUuid());
    }


    /** The schema name of iconKey (the name on the card). */
    public String getNameOnCard() {
        return iconKey;
    }

    /** The schema name of value (the card number). */
    public String getCardNumber() {
        return value;
    }

    /** When the item last changed (its item's lastUpdated), as the item JSON reads it. */
    public long getLastUpdated() {
        // Returns the same value as getTimestamp, so it also needs account set.
        return getTimestamp();
    }
}
