/*
 * Completable source that completes as soon as it is subscribed, never emitting an error.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

public final class CompletingSubscriber implements CompletableOnSubscribe {
    @Override
    public final void subscribe(CompletableEmitter completableEmitter) {
        completableEmitter.onComplete();
    }
}
