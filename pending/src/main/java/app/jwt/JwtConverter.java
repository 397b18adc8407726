package app.jwt;

import io.realm.u0_2;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import app.sync.tasks.ItemScopeRepository;

/**
 * Handles claims both ways: process consumes them and returns a long, serialize builds their JSON.
 */
public interface JwtConverter {
    long process(ItemScopeRepository scope, JwtClaims claims, boolean render, EventBus eventBus);
    JSONObject serialize(u0_2 realm, JwtClaims claims) throws JSONException;
}
