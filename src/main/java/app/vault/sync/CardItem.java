/*
 * Represents a payment card vault entry and converts it both ways between sync JSON and a local
 * Realm record. The shared item fields come from VaultItem. toRealmObject first builds the base
 * UserItem and attaches it to an app.model.Tag that carries the card fields. toJson extends the
 * base JSON with the card fields and an accountType of 11.
 */
package app.vault.sync;

import app.model.UserItem;

import app.jwt.JwtClaims;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardItem extends VaultItem {

    public String cardName;
    public String cardNumber;
    public String cvv;
    public String expirationMonth;
    public String expirationYear;

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        app.model.Tag cardRecord = new app.model.Tag();
        cardRecord.assignAccount((UserItem) super.toRealmObject(realm, jwtClaims, userPreferences));
        cardRecord.subtitle = additionalInfo;
        // The card number is stored through setValueAndHash rather than a direct field write, so
        // whatever that setter keeps alongside the value is refreshed on every conversion.
        cardRecord.setValueAndHash(this.cardNumber);
        cardRecord.iconKey = this.cardName;
        cardRecord.title = this.cvv;
        cardRecord.category = this.expirationMonth;
        cardRecord.color = this.expirationYear;
        return cardRecord;
    }

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject itemJson = super.toJson(realm, claims);
        // 11 tags this JSON as a card entry, distinct from the 1 written by LoginItem and the 41
        // written by NoteItem.
        itemJson.put("accountType", 11);
        itemJson.put("cardNumber", this.cardNumber);
        itemJson.put("cardName", this.cardName);
        itemJson.put("cvv", this.cvv);
        itemJson.put("expirationMonth", this.expirationMonth);
        itemJson.put("expirationYear", this.expirationYear);
        return itemJson;
    }

    public CardItem(UserItem realmObj, UserPreferences userPreferences) {
        super(realmObj, userPreferences);
    }

    public CardItem(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }
}
