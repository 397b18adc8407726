/*
 * RxJava 3 Single source that, on each subscription, runs the wrapper repository's queryList with
 * the key fixed at construction and emits the outcome.
 */
package app.sync4;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import kotlin.collections.CollectionsKt;

/**
 * Look up by empty key.
 */
public final class LookupAction implements SingleOnSubscribe<Object> {
    public final AccountRepositoryWrapper source;
    public final String key;

    public LookupAction(AccountRepositoryWrapper source) {
        this.source = source;
        this.key = "";
    }

    @Override
    public final void subscribe(SingleEmitter<Object> callback) {
        Object result = source.getAccountRepository().queryList(key);
        // RxJava 3 emitters turn a null value into an error, so a null result is replaced by an
        // empty list to keep the Single successful.
        if (result == null) result = CollectionsKt.emptyList();
        callback.onSuccess(result);
    }
}
