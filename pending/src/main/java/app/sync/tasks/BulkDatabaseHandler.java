/*
 * Applies a batch of JSON change records to the realm passed into d, one record at a time in array
 * order. Each record's "t" picks the kind (1, 11 or 41), and its "l" picks between saving the
 * whole object and deleting it by the uuid in "u". Any other "t" is skipped. A record that fails
 * to parse is logged and skipped, so the rest of the batch still runs.
 */
package app.sync.tasks;

import app.common.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BulkDatabaseHandler implements io.realm.u0_2.a_2 {
    public final AccountStore store;
    public final JSONArray changes;

    public BulkDatabaseHandler(AccountStore store, JSONArray changes) {
        this.store = store;
        this.changes = changes;
    }

    @Override
    public final void d(io.realm.u0_2 realm) {
        AccountStore store = this.store;
        for (int i = 0; i < this.changes.length(); i++) {
            try {
                JSONObject jSONObject = this.changes.getJSONObject(i);
                // optInt yields 0 when "l" is absent or not a number, so such records take the
                // delete path. For example {"l":1,"t":11} saves a tag, while {"t":11,"u":"x"}
                // deletes one.
                if (jSONObject.optInt("l") != 0) {
                    int itemType = jSONObject.getInt("t");
                    if (itemType == 1) {
                        store.saveWorkspace(realm, jSONObject);
                    } else if (itemType == 11) {
                        AccountStore.saveTag(realm, jSONObject);
                    } else if (itemType == 41) {
                        AccountStore.saveUserLink(realm, jSONObject);
                    }
                } else {
                    int itemType = jSONObject.getInt("t");
                    // Read before the type is checked, so a record of an unknown type that lacks
                    // "u" still raises JSONException and is logged.
                    String uuid = jSONObject.getString("u");
                    if (itemType == 1) {
                        AccountStore.deleteWorkspace(uuid, realm);
                    } else if (itemType == 11) {
                        AccountStore.deleteTag(uuid, realm);
                    } else if (itemType == 41) {
                        AccountStore.deleteUserLink(uuid, realm);
                    }
                }
            } catch (JSONException e) {
                AppLogger.logException("DatabaseModel::bulkHandle JSONException", e);
            }
        }
    }
}
