package app.sync.tasks;

import android.os.Build;

import app.model.OperationScope;

import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the signed-in user in a company's Realm: this device with its public key, subscribed to the
 * company's scope, in the shape SyncRepository.parseCompany gives the company's other users.
 */
public final class CreateProfileTransaction implements Realm.Transaction {
    public final SyncRepository repository;
    public final String publicKey;
    public final OperationScope scope;
    public final int userId;
    public final String userUuid;

    public CreateProfileTransaction(SyncRepository repository, String publicKey, OperationScope scope, int userId, String userUuid) {
        this.repository = repository;
        this.publicKey = publicKey;
        this.scope = scope;
        this.userId = userId;
        this.userUuid = userUuid;
    }

    @Override
    public void execute(Realm realm) {
        try {
            JSONObject device = new JSONObject().put("uuid", repository.keyStore.getDeviceUuid()).put("publicKi", publicKey)
                    .put("name", Build.MODEL).put("os", "Android").put("platform", "android");
            JSONObject user = new JSONObject().put("id", userId).put("uuid", userUuid).put("devices", new JSONArray().put(device));
            realm.copyToRealmOrUpdate(SyncRepository.parseCompany(user, scope));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
