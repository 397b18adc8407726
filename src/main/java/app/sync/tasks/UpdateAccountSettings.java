/*
 * Realm transaction that sets an account's timezone string, update time, device and folder item,
 * then saves the account, inserting or updating it by primary key.
 */
package app.sync.tasks;

import app.model.DocumentMetadata;
import app.model.FolderItem;
import app.model.UserItem;
import io.realm.Realm;

public final class UpdateAccountSettings implements Realm.Transaction {
    public final UserItem account;
    public final String timezone;
    public final DocumentMetadata device;
    public final FolderItem folder;

    public UpdateAccountSettings(UserItem account, String timezone, DocumentMetadata device, FolderItem folder) {
        this.account = account;
        this.timezone = timezone;
        this.device = device;
        this.folder = folder;
    }

    @Override
    public void execute(Realm realm) {
        UserItem account = this.account;
        // The timezone value is stored through setUserUuid. The device and folder below are
        // assigned as given, including null.
        account.setUserUuid(timezone);
        account.setLastUpdated(System.currentTimeMillis());
        account.setAccount(device);
        account.setFolderItem(folder);
        realm.copyToRealmOrUpdate(account);
    }
}
