package app.vault.sync;

import app.jwt.JwtClaims;
import app.model.ItemContainer;
import app.model.ItemLink;
import app.model.UserItem;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmModel;

import org.json.JSONException;
import org.json.JSONObject;

/** An item of a custom category ("myki:item:custom"), stored as an ItemLink to its category template. */
public final class CustomItemData extends VaultItem {
    public String templateUuid;

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        ItemLink link = new ItemLink();
        link.user = (UserItem) super.toRealmObject(realm, jwtClaims, userPreferences);
        link.linkUuid = uuid;
        link.container = realm.where(ItemContainer.class).equalTo("uuid", templateUuid).findFirst();
        return link;
    }

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject itemJson = super.toJson(realm, claims);
        itemJson.put("templateUuid", templateUuid);
        return itemJson;
    }

    public CustomItemData(UserItem realmObj, UserPreferences userPreferences) {
        super(realmObj, userPreferences);
    }

    public CustomItemData(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }
}
