package app.jwt;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import app.sync.tasks.ItemScopeRepository;

/**
 * Handles claims both ways: consume applies them and returns a long, toJson builds their JSON.
 */
public interface JwtConverter {
    long consume(ItemScopeRepository scope, JwtClaims claims, boolean render, EventBus eventBus);
    JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException;
}
