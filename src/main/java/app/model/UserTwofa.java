/*
 * Holds two-factor data for a user item as a Realm object keyed by twofaUuid, with the token,
 * extra info, linked item uuid and enabled flag. bindUser ties the record to a UserItem and reuses
 * the item's uuid as the key. updateTimestamp, getTimestamp and toJson all go through that linked
 * item, so the record must be bound before any of them is called. toJson combines the record with
 * the item's nickname, effective privilege and custom fields, and save upserts by the key.
 */
package app.model;

import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import app.sync.CreditCard;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import app.common.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

@RealmClass
public class UserTwofa implements RealmModel, CreditCard {

    @PrimaryKey
    @RealmField("uuid")
    public String twofaUuid;
    /**
     * Backed by the column "type". It is boxed and can hold null, although the constructor sets 0.
     */
    @RealmField("type")
    public Integer accountType;
    public String linkedItemUuid;
    public String additionalInfo;
    public String authToken;
    /**
     * Backed by the column "autoFill".
     */
    @RealmField("autoFill")
    public Boolean twofaEnabled;
    /**
     * Backed by the column "linkedItemUsername".
     */
    @RealmField("linkedItemUsername")
    public String secret;
    //------------------------------------
    @RealmField("userItem")
    public UserItem user; //link to user

    /**
     * Every string except secret starts empty and the flag starts false; secret and user stay
     * null.
     */
    public UserTwofa() {
        setTwofaUuid("");
        setAuthToken("");
        setTwofaEnabled(false);
        setAccountType(0);
        setLinkedItemUuid("");
        setAdditionalInfo("");
    }

    public UserItem getUser() {
        return user;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getAuthToken() {
        return authToken;
    }

    public Boolean getTwofaEnabled() {
        return twofaEnabled;
    }

    public String getSecret() {
        return secret;
    }

    public String getTwofaUuid() {
        return twofaUuid;
    }

    public String getLinkedItemUuid() {
        return linkedItemUuid;
    }

    public Integer getAccountType() {
        return accountType;
    }


    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setTwofaEnabled(Boolean twofaEnabled) {
        this.twofaEnabled = twofaEnabled;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setLinkedItemUuid(String linkedItemUuid) {
        this.linkedItemUuid = linkedItemUuid;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public void setUser(UserItem user) {
        this.user = user;
    }

    public void setTwofaUuid(String twofaUuid) {
        this.twofaUuid = twofaUuid;
    }

    // stamps the linked user with the given time
    public final CreditCard updateTimestamp(long timestamp) {
        // Writes the time on the linked UserItem, which is also where getTimestamp reads it.
        // Returns this so calls can be chained.
        getUser().setLastUpdated(timestamp);
        return this;
    }

    public final void bindUser(UserItem user) {
        setUser(user);
        // A null user clears the link but keeps the previous key.
        if(user != null) {
            setTwofaUuid(user.getUserUuid());
        }
    }

    public final JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("uuid", getTwofaUuid());
            o.put("nickname", getUser().getNickname());
            o.put("privilegeId",getUser().getEffectivePrivilegeId());
            o.put("additionalInfo", getAdditionalInfo());
            o.put("linkedItemUuid", getLinkedItemUuid());
            o.put("authToken", getAuthToken());
            // Writes a fixed value computed here, not the value of getAccountType().
            o.put("accountType", 33 + 18);
            //custom Fields
            RealmList<CustomField> customFields = getUser().getCustomFields();
            org.json.JSONArray jCustomFields = new org.json.JSONArray();
            // A null or empty custom field list produces an empty "customFields" array.
            if (customFields != null && !customFields.isEmpty()) {
                for (CustomField cf : customFields) {
                    JSONObject j_cf = new JSONObject();
                    j_cf.put("uuid", cf.getFieldUuid());
                    // Each custom field needs a definition, which supplies the label, type, secure
                    // flag and owner. "isDeleted" is always written as false.
                    j_cf.put("label", cf.getFieldDefinition().getLabel());
                    j_cf.put("type", cf.getFieldDefinition().getFieldType());
                    j_cf.put("isSecure", cf.getFieldDefinition().getSecure());
                    j_cf.put("userUuid", cf.getFieldDefinition().getUserUuid());
                    j_cf.put("isDeleted", false);
                    j_cf.put("value", cf.getValue());
                    j_cf.put("lastUpdated", cf.getLastUpdated());
                    jCustomFields.put(j_cf);
                }
            }
            o.put("customFields", jCustomFields);
        } catch (JSONException e) {
            // On a JSON error the exception is logged, and the partly filled object is still
            // returned.
            AppLogger.logException("UserTwofa::toJSON error", e);
        }
        return o;
    }

    @Override
    public final String getUuid() {
        return  getTwofaUuid();
    }
    @Override
    public final long getTimestamp() {
        // Reads the linked item's time and throws if no user is bound.
        return  getUser().getLastUpdated();
    }
    @Override
    public final void save(Realm visitor) {
        visitor.copyToRealmOrUpdate(this);
    }

}
