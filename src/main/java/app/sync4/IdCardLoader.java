/*
 * Single source typed to Contact that looks up an ID card by the stored UUID on subscription. It
 * emits the card on a hit and an error on a miss.
 */
package app.sync4;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import app.model.Contact;

public final class IdCardLoader implements SingleOnSubscribe<Contact> {

    public final IdCardRepositoryHolder repositoryHolder;

    public final String uuid;

    public IdCardLoader(IdCardRepositoryHolder repositoryHolder, String uuid) {
        this.repositoryHolder = repositoryHolder;
        this.uuid = uuid;
    }

    /**
     * A null from findByUuid becomes an error whose message embeds the UUID; for "abc" that is
     * "user id card : abc could not be retrieved".
     */
    @Override
    public final void subscribe(SingleEmitter<Contact> resultEmitter) {
        IdCardRepositoryHolder idCardRepositoryHolder = this.repositoryHolder;
        String cardUuid = this.uuid;
        Contact idCard = idCardRepositoryHolder.idCardRepository.findByUuid(cardUuid);
        if (idCard == null) {
            resultEmitter.onError(new Throwable("user id card : " + cardUuid + " could not be retrieved"));
        } else {
            resultEmitter.onSuccess(idCard);
        }
    }
}
