package app.sync4;

import Ka.j_2;
import Ua.a_2;
import Wb.y_2;

/**
 * Look up by empty key.
 */
public final class LookupAction implements j_2 {
    public final AccountRepositoryWrapper source;
    public final String key;

    public LookupAction(AccountRepositoryWrapper source) {
        this.source = source;
        // The key is fixed here and never changes, so every lookup sends the same query.
        this.key = "";
    }

    @Override
    public final void a(a_2.a_3 callback) {
        Object result = source.accountRepository.queryList(key);
        // A null result is replaced, so the callback never receives null.
        if (result == null) result = y_2.a;
        callback.b(result);
    }
}
