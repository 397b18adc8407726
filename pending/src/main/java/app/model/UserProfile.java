package app.model;

import io.realm.K0_2;
import io.realm.internal.RealmObjectProxy;

/**
 * No defaults are set. username, displayName and avatarUrl are null, and lastLogin is 0 until
 * setLastLogin is called.
 */
public class UserProfile implements K0_2 {
    public String username;
    public String displayName;
    public String avatarUrl;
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
