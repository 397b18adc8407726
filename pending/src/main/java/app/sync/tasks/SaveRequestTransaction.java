package app.sync.tasks;

import app.model.FileReference;
import app.model.UserItem;

public final class SaveRequestTransaction implements io.realm.u0_2.a_2 {
    public final FileReference request;
    public final UserItem userItem;

    public SaveRequestTransaction(FileReference request, UserItem userItem) {
        this.request = request;
        this.userItem = userItem;
    }

    @Override
    public final void d(io.realm.u0_2 realm) {
        io.realm.U_2[] flags = new io.realm.U_2[0];
        realm.k0(this.request, flags);
        UserItem userItem = this.userItem;
        // The request is always saved. The item is touched only when present, with lastUpdated set
        // to now.
        if (userItem != null) {
            userItem.setLastUpdated(System.currentTimeMillis());
            realm.k0(userItem);
        }
    }
}
