/*
 * Persists a Realm object of class "RequestQueue" with three String fields and a long, each stored
 * under a column name unlike its Java name, such as username in "companyUuid" and lastLogin in
 * "timestamp". There is no primary key, so rows with equal values can coexist, and the constructor
 * sets no defaults.
 */
package app.model;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import io.realm.internal.RealmObjectProxy;

@RealmClass(name = "RequestQueue")
public class UserProfile implements RealmModel {
    @RealmField("companyUuid")
    public String username;
    @RealmField("event")
    public String displayName;
    @RealmField("data")
    public String avatarUrl;
    /**
     * A plain long that starts at 0 and changes only through setLastLogin.
     */
    @RealmField("timestamp")
    public long lastLogin;

    public UserProfile() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String getUsername() {
        return username;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLastLogin(long lastLogin) {
        this.lastLogin = lastLogin;
    }
}
