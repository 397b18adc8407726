/*
 * Realm transaction that copies the title from a JSON payload's "folderItem" object onto the given
 * folder item, then attaches that folder item to the account.
 */
package app.sync.tasks;

import app.model.FolderItem;
import app.model.UserItem;
import io.realm.Realm;

import org.json.JSONObject;

public final class ApplyFolderItemTitle implements Realm.Transaction {
    public final JSONObject json;
    public final FolderItem folderItem;
    public final UserItem account;

    public ApplyFolderItemTitle(JSONObject json, FolderItem folderItem, UserItem account) {
        this.json = json;
        this.folderItem = folderItem;
        this.account = account;
    }

    @Override
    public void execute(Realm realm) {
        JSONObject json = this.json;
        JSONObject r = json.optJSONObject("folderItem");
        FolderItem fi = this.folderItem;
        // Without a "folderItem" object the title is left unchanged, but the folder item is still
        // attached below. optString yields an empty string when "title" is absent.
        if (null != r) {
            fi.setTitle(json.optJSONObject("folderItem").optString("title"));
        }
        this.account.setFolderItem(fi);
    }
}
