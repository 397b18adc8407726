package app.sync.tasks;

import app.model.FileReference;

import io.realm.RealmQuery;

public final class FindRequestTransaction implements io.realm.u0_2.a_2 {
    public final FileReference[] result;
    public final io.realm.u0_2 sourceRealm;
    public final String requestId;

    public FindRequestTransaction(FileReference[] result, io.realm.u0_2 sourceRealm, String requestId) {
        this.result = result;
        this.sourceRealm = sourceRealm;
        this.requestId = requestId;
    }

    @Override
    public final void d(io.realm.u0_2 realm) {
        // Queries sourceRealm, not the transaction's realm, for the request with this requestId.
        RealmQuery query = this.sourceRealm.q0(FileReference.class);
        query.e("requestId", this.requestId);
        FileReference request = (FileReference) query.g();
        // result needs at least one slot, and each run overwrites result[0].
        this.result[0] = request;
    }
}
