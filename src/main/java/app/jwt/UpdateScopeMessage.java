package app.jwt;

import app.model.OperationScope;
import app.sync.tasks.ItemScopeRepository;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/** Handler of updateScope: the scope's new name and description, stored on the local scope. */
public final class UpdateScopeMessage implements JwtConverter {
    public String name;
    public String description;
    public boolean personal;

    @Override
    public long consume(ItemScopeRepository repository, JwtClaims claims, boolean local, EventBus eventBus) {
        Realm realm = repository.openRealm(claims.scope);
        OperationScope scope = realm.where(OperationScope.class).equalTo("uuid", claims.scope.getUuid()).findFirst();
        if (scope != null) {
            realm.executeTransaction(r -> {
                scope.setName(name);
                scope.setDescription(description);
            });
        }
        realm.close();
        return Long.MAX_VALUE;
    }

    @Override
    public JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("description", description);
        json.put("personal", personal);
        return json;
    }
}
