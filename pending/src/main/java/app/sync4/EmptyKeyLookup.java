package app.sync4;

import Ka.j_2;
import Ua.a_2;

/**
 * Looks up the account repository with an empty key.
 */
public final class EmptyKeyLookup implements j_2 {
    public final AccountRepositoryHolder4 source;
    public final String key;

    public EmptyKeyLookup(AccountRepositoryHolder4 source) {
        this.source = source;
        // The key is fixed here and never changes, so every lookup sends the same query.
        this.key = "";
    }

    @Override
    public final void a(a_2.a_3 callback) {
        // Whatever the query returns, including null, goes to the callback unchanged.
        Object result = source.accountRepository.query(key);
        callback.b(result);
    }
}
