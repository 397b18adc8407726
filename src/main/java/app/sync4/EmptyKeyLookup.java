/*
 * RxJava 3 Single source that, on each subscription, queries the holder's account repository with
 * the key fixed at construction and emits the result as its one value.
 */
package app.sync4;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Looks up the account repository with an empty key.
 */
public final class EmptyKeyLookup implements SingleOnSubscribe<Object> {
    public final AccountRepositoryHolder4 source;
    public final String key;

    public EmptyKeyLookup(AccountRepositoryHolder4 source) {
        this.source = source;
        this.key = "";
    }

    @Override
    public final void subscribe(SingleEmitter<Object> callback) {
        // RxJava 3 emitters reject null, so a null query result ends the Single with an error
        // instead of a value.
        Object result = source.getAccountRepository().query(key);
        callback.onSuccess(result);
    }
}
