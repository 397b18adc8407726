/*
 * Single source that loads an entry by the stored UUID through the credit cards repository holder
 * and emits the result without checking it.
 */
package app.sync4;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;


public final class IdentityLoader implements SingleOnSubscribe {

    public final UserCreditCardsRepositoryHolder repositoryHolder;

    public final String uuid;

    public IdentityLoader(UserCreditCardsRepositoryHolder repositoryHolder, String uuid) {
        this.repositoryHolder = repositoryHolder;
        this.uuid = uuid;
    }

    /**
     * With no null check here, RxJava 3 turns a null passed to onSuccess into a
     * NullPointerException error for the subscriber.
     */
    @Override
    public final void subscribe(SingleEmitter resultEmitter) {
        resultEmitter.onSuccess(this.repositoryHolder.userCreditCardsRepository.loadByUuid(this.uuid));
    }
}
