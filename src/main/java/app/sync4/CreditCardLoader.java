/*
 * Single source that looks up one credit card by the stored UUID when subscribed. It emits the
 * found Tag as success, or an error naming the UUID when the repository returns null.
 */
package app.sync4;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import app.model.Tag;

public final class CreditCardLoader implements SingleOnSubscribe {

    public final UserCreditCardsProvider repositoryHolder;

    public final String uuid;

    public CreditCardLoader(UserCreditCardsProvider repositoryHolder, String uuid) {
        this.repositoryHolder = repositoryHolder;
        this.uuid = uuid;
    }

    /**
     * For example, a uuid of "abc" with no match fails with the message "user credit card : abc
     * could not be retrieved".
     */
    @Override
    public final void subscribe(SingleEmitter resultEmitter) {
        UserCreditCardsProvider userCreditCardsProvider = this.repositoryHolder;
        String cardUuid = this.uuid;
        Tag creditCard = userCreditCardsProvider.userCreditCardsRepository.getCreditCard(cardUuid);
        if (creditCard != null) {
            resultEmitter.onSuccess(creditCard);
            return;
        }
        resultEmitter.onError(new Throwable("user credit card : " + cardUuid + " could not be retrieved"));
    }
}
