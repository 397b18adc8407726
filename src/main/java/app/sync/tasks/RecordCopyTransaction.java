/*
 * Upserts a user item and a two-factor record bound to it, then returns a detached copy of the
 * record through results[0]. Every write goes through the Realm given to the constructor, not the
 * one passed to execute, so that Realm must be in a write transaction when this runs.
 */
package app.sync.tasks;

import app.model.UserItem;
import app.model.UserTwofa;
import io.realm.ImportFlag;
import io.realm.Realm;

public final class RecordCopyTransaction implements Realm.Transaction {
    public final Realm realm;
    public final UserItem source;
    public final UserTwofa template;
    public final UserTwofa[] results;
    public RecordCopyTransaction(Realm realm, UserItem source, UserTwofa template, UserTwofa[] results) {
        this.realm = realm;
        this.source = source;
        this.template = template;
        this.results = results;
    }

    @Override
    public final void execute(Realm realm) {
        ImportFlag[] flags = new ImportFlag[0];
        UserItem copiedUser = this.realm.copyToRealmOrUpdate(this.source, flags);
        UserTwofa utwofa = template;
        // The template itself is changed: after execute it stays bound to the stored user.
        utwofa.bindUser(copiedUser);
        UserTwofa copied = this.realm.copyFromRealm(this.realm.copyToRealmOrUpdate(utwofa));
        results[0] = copied;
    }
}
