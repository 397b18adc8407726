package folders;

import app.jwt.JwtClaims;
import app.jwt.JwtConverter;
import app.model.OperationScope;
import app.sync.tasks.ItemScopeRepository;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handler of batchUnsubscribe: its "dat" is an array of {scope, deviceUuid}; each device leaves
 * that scope. The server sends it; this app never does.
 */
public final class FolderEventProcessor implements JwtConverter {
    public final JSONArray entries;

    public FolderEventProcessor(JSONArray entries) {
        this.entries = entries == null ? new JSONArray() : entries;
    }

    @Override
    public long consume(ItemScopeRepository repository, JwtClaims claims, boolean local, EventBus eventBus) {
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry != null) {
                repository.unsubscribeDevice(entry.optString("deviceUuid"), new OperationScope(entry.optString("scope")), false, 0L);
            }
        }
        return Long.MAX_VALUE;
    }

    @Override
    public JSONObject toJson(Realm realm, JwtClaims claims) {
        return new JSONObject();
    }
}
