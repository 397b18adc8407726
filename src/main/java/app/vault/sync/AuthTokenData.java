package app.vault.sync;

import app.jwt.JwtClaims;
import app.model.UserItem;
import app.model.UserTwofa;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmModel;

import org.json.JSONException;
import org.json.JSONObject;

/** A 2FA authenticator ("myki:item:51"), stored as a UserTwofa that wraps the base UserItem. */
public final class AuthTokenData extends VaultItem {
    public String authToken;
    public int type;
    public String linkedItemUuid;

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        UserTwofa twofa = new UserTwofa();
        twofa.user = (UserItem) super.toRealmObject(realm, jwtClaims, userPreferences);
        twofa.twofaUuid = uuid;
        twofa.authToken = authToken;
        twofa.accountType = type;
        twofa.linkedItemUuid = linkedItemUuid;
        twofa.additionalInfo = additionalInfo;
        return twofa;
    }

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject itemJson = super.toJson(realm, claims);
        itemJson.put("accountType", 51);
        itemJson.put("authToken", authToken);
        itemJson.put("type", type);
        itemJson.put("linkedItemUuid", linkedItemUuid);
        return itemJson;
    }

    public AuthTokenData(UserItem realmObj, UserPreferences userPreferences) {
        super(realmObj, userPreferences);
    }

    public AuthTokenData(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }
}
