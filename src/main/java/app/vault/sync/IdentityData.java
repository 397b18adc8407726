package app.vault.sync;

import app.jwt.JwtClaims;
import app.model.Contact;
import app.model.KeyValuePair;
import app.model.UserItem;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** An ID card ("myki:item:21"), stored as a Contact (UserIdCard) that wraps the base UserItem. */
public final class IdentityData extends VaultItem {
    public String idName;
    public String idType;
    public String idNumber;
    public String idCountry;
    public String idIssuanceDate;
    public String idExpirationDate;
    public ArrayList<String> images;

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        Contact card = new Contact();
        card.account = (UserItem) super.toRealmObject(realm, jwtClaims, userPreferences);
        card.rawUuid = uuid;
        card.kind = additionalInfo;
        card.alias = idName;
        card.prefix = idType;
        card.suffix = idNumber;
        card.label = idIssuanceDate;
        card.subtitle = idCountry;
        card.summary = idExpirationDate;
        RealmList<KeyValuePair> entries = new RealmList<>();
        for (String image : images) {
            KeyValuePair pair = new KeyValuePair();
            pair.key = UUID.randomUUID().toString();
            pair.value = image;
            entries.add(pair);
        }
        card.entries = entries;
        return card;
    }

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject itemJson = super.toJson(realm, claims);
        itemJson.put("accountType", 21);
        itemJson.put("idName", idName);
        itemJson.put("idType", idType);
        itemJson.put("idNumber", idNumber);
        itemJson.put("idCountry", idCountry);
        itemJson.put("idIssuanceDate", idIssuanceDate);
        itemJson.put("idExpirationDate", idExpirationDate);
        JSONArray jsonImages = new JSONArray();
        for (String image : images) {
            jsonImages.put(image);
        }
        itemJson.put("images", jsonImages);
        return itemJson;
    }

    public IdentityData(UserItem realmObj, UserPreferences userPreferences) {
        super(realmObj, userPreferences);
    }

    public IdentityData(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }
}
