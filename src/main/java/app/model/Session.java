/*
 * Persists a Realm object of class "PasswordHistory" keyed by sessionId (column "uuid"), holding
 * userId in column "password" and expiresAt in column "dateUpdated". The two-argument constructor
 * fills all three fields and draws sessionId from a random UUID, while the no-argument one leaves
 * them unset.
 */
package app.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import io.realm.internal.RealmObjectProxy;

import java.util.UUID;

@RealmClass(name = "PasswordHistory")
public class Session implements RealmModel {

    @PrimaryKey
    @RealmField("uuid")
    public String sessionId;
    @RealmField("password")
    public String userId;
    @RealmField("dateUpdated")
    public long expiresAt;

    public Session() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * expiresAt is stored exactly as given; nothing here compares it with the clock, so its unit
     * is whatever the caller passes in.
     */
    public Session(String userId, long expiresAt) {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        this.userId = userId;
        this.expiresAt = expiresAt;
        this.sessionId = UUID.randomUUID().toString();
    }
}
