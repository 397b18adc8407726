/*
 * Workspace is a Realm model stored as "UserAccount" that holds one saved login: name, user name,
 * password, TOTP secret, URL, notes, a password history of Session objects and a list of
 * KeyValuePair websites, all linked to a UserItem. Java field names differ from their @RealmField
 * columns, so the getters near the end expose the same fields under schema names. Paired setters
 * keep derived columns in step: setNameWithLower fills the lowercase name, updateChecksum stores
 * the password together with its hash, and setPosition writes both ordering columns. Instances
 * sort by name through compareTo, and save writes them by primary key.
 */
package app.model;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import app.sync.CreditCard;
import com.google.common.hash.Hashing;
import app.common.StringUtils;

@RealmClass(name = "UserAccount")
public class Workspace implements RealmModel, Comparable, CreditCard, Serializable {

    @RealmField("itemHash")
    public String icon;
    @RealmField("accountName")
    public String name;
    /**
     * Stored as "twoFactAuthToken"; getTwoFactAuthToken and setTwoFactAuthToken reach this same
     * field.
     */
    @RealmField("twoFactAuthToken")
    public String description;
    @RealmField("otherPassword")
    public String slug;
    // Hash of the owner's uuid followed by the source key
    @RealmField("passwordHash")
    public String checksum;
    /**
     * version and active default to 1 and true in the constructor.
     */
    @RealmField("accountType")
    public int version;
    /**
     * sortOrder (stored as "passwordStrength") and rank (stored as "strength") are written
     * together by setPosition.
     */
    @RealmField("passwordStrength")
    public int sortOrder;
    @RealmField("autoFill")
    public boolean active;
    /**
     * Password history. It is null until setMembers or getOrCreateMembers supplies a list.
     */
    @RealmField("passwordHistoryRealmList")
    public RealmList<Session> members;
    @RealmField("websites")
    public RealmList<KeyValuePair> items;
    @PrimaryKey
    @RealmField("uuid")
    public String rawUuid;
    /**
     * Stored as "password". updateChecksum writes it and getPassword reads it.
     */
    @RealmField("password")
    public String sourceKey;
    @RealmField("url")
    public String accountId;
    @RealmField("userItem")
    public UserItem account;
    @RealmField("username")
    public String nickname;
    /**
     * Lowercase copy of name for the "_accountName_lowercase" column. setNameWithLower fills it
     * from name; setName alone leaves it unchanged.
     */
    @RealmField("_accountName_lowercase")
    public String lowerName;
    @RealmField("strength")
    public int rank;
    @RealmField("additionalInfo")
    public String note;

    /**
     * Leaves rawUuid, account, both lists and the password null. name is "", so compareTo and
     * getBaseName have text to work with on a new instance.
     */
    public Workspace() {
        this.setVersion(1);
        this.setActive(true);
        this.setDescription("");
        this.setSlug("");
        this.setChecksum("");
        this.setName("");
        this.setLowerName("");
    }

    public boolean isActive() {
        return this.active;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getIcon() {
        return icon;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSlug() {
        return slug;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setAccount(UserItem item) {
        this.account = item;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRawUuid(String rawUuid) {
        this.rawUuid = rawUuid;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setItems(RealmList items) {
        this.items = items;
    }

    /**
     * Lower-cases with the default locale (plain toLowerCase), so "Example" gives "example"; name
     * must be non-null.
     */
    public final void setNameWithLower(String name) {
        this.setName(name);
        this.setLowerName(name.toLowerCase());
    }

    public final void setAccountTimestamp(long timestamp) {
        // Writes through to the linked item, so account must be set; this model has no timestamp
        // field of its own.
        this.getAccount().setLastUpdated(timestamp);
    }

    // Falls back to the account's uuid when this workspace has none
    public final void updateChecksum(String sourceKey) {
        // The key is saved before the branches run. The hash is Guava's SHA-256 of the uuid text
        // followed by the key, UTF-8 encoded and written as lowercase hex; for example, uuid "u1"
        // and key "k" hash the string "u1k". With neither uuid available, the checksum is cleared
        // to "". Because assignAccount sets rawUuid to the item's user uuid, both branches hash
        // the same prefix for a linked workspace.
        this.setSourceKey(sourceKey);
        if (StringUtils.isNotEmpty(this.getRawUuid())) {
            this.setChecksum(Hashing.sha256().hashString(this.getRawUuid() + sourceKey, StandardCharsets.UTF_8).toString());
            return;
        }
        if (this.getAccount() != null && StringUtils.isNotEmpty(this.getAccount().getUserUuid())) {
            this.setChecksum(Hashing.sha256().hashString(this.getAccount().getUserUuid() + sourceKey, StandardCharsets.UTF_8).toString());
            return;
        }
        this.setChecksum("");
    }

    /** The password history under its schema name (the backup's). */
    public RealmList<Session> getPasswordHistoryRealmList() {
        return members;
    }

    /** The websites under their schema name (the backup's). */
    public RealmList<KeyValuePair> getWebsites() {
        return items;
    }

    public RealmList getMembers() {
        return members;
    }

    /**
     * Writes one index into both ordering columns, so the two agree whenever they are set this
     * way.
     */
    public final void setPosition(int position) {
        this.setSortOrder(position);
        this.setRank(position);
    }

    public int getRank() {
        return rank;
    }

    public final void assignAccount(UserItem item) {
        this.setAccount(item);
        this.setRawUuid(item.getUserUuid());
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public String getDescription() {
        return this.description;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public UserItem getAccount() {
        return this.account;
    }

    public String getNickname() {
        return this.nickname;
    }

    @Override
    public final long getTimestamp() {
        // Unlike the other models, this tolerates a missing item and reports 0, which
        // getLastUpdated then also returns.
        return this.getAccount() == null ? 0 : this.getAccount().getLastUpdated();
    }

    @Override
    public final int compareTo(Object object) {
        // The argument is cast to Workspace without a check, so any other type throws
        // ClassCastException. Names equal apart from case compare as 0, and "alpha" sorts before
        // "Beta". Both names must be non-null.
        Workspace other = (Workspace) object;
        return this.getName().compareToIgnoreCase(other.getName());
    }

    @Override
    public final void save(Realm realm) {
        // Inserts or overwrites the row keyed by rawUuid; it needs a write transaction on realm.
        realm.copyToRealmOrUpdate(this);
    }

    @Override
    public final String getUuid() {
        return getRawUuid();
    }

    public String getRawUuid() {
        return this.rawUuid;
    }

    // Name up to its first dot, falling back to the account's nickname
    public final String getBaseName() {
        String baseName = this.getName();
        if (baseName.isEmpty()) {
            baseName = this.getAccount().getNickname();
        }

        // The nickname fallback above applies only to an empty name, and then account must be set.
        // The length check lets "." through unchanged; otherwise "example.com" becomes "example".
        if (baseName.contains(".") && baseName.length() > 1) {
            String[] nameParts = baseName.split("\\.");
            baseName = nameParts[0];
        }

        return baseName;
    }

    public RealmList getItems() {
        return items;
    }

    public void setLowerName(String lowerName) {
        this.lowerName = lowerName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public final RealmList<Session> getOrCreateMembers() {
        // members starts null. Creating an unmanaged list here lets callers add history entries
        // without their own null check.
        if (this.getMembers() == null) {
            this.setMembers(new RealmList<>());
        }
        return this.getMembers();
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getLowerName() {
        return this.lowerName;
    }

    /** The account (site) name, as the item-request handler and the search list read it. */
    public String getAccountName() {
        return name;
    }

    /** The login's URL, as the item-request handler and the search list read it. */
    public String getUrl() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public void setNote(String s) {
        this.note = s;
    }

    public int getVersion() {
        return version;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getNote() {
        return note;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setMembers(RealmList members) {
        this.members = members;
    }

    /** The login's TOTP secret (schema twoFactAuthToken); empty when it has none. */
    public String getTwoFactAuthToken() {
        return description == null ? "" : description;
    }

    public void setTwoFactAuthToken(String token) {
        this.description = token;
    }

    /** The login's user name (schema "username"), as the list screens read it; none reads as "". */
    public String getUsername() {
        return nickname == null ? "" : nickname;
    }

    /** The login's password, notes and item (schema "password", "additionalInfo", "userItem"), as the push answers read them. */
    public String getPassword() {
        // Returns the same sourceKey that updateChecksum stored and hashed.
        return getSourceKey();
    }

    public String getAdditionalInfo() {
        return getNote();
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.note = additionalInfo;
    }

    public UserItem getItem() {
        return getAccount();
    }

    /** When the item last changed (its item's lastUpdated), as the item JSON reads it. */
    public long getLastUpdated() {
        // Goes through getTimestamp, so a workspace without an item reports 0.
        return getTimestamp();
    }

    public void setUsername(String username) {
        this.nickname = username;
    }
}
