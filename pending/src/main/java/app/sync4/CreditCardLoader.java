package app.sync4;

import app.model.Tag;
import app.realm.migration.PasswordHashCallback;
import app.result.ApiResult;
import app.task.AsyncTask;

/**
 * Task that loads a card tag by uuid.
 */
public final class CreditCardLoader implements AsyncTask {

    public final UserCreditCardsProvider repositoryHolder;

    public final String uuid;

    public CreditCardLoader(UserCreditCardsProvider repositoryHolder, String uuid) {
        this.repositoryHolder = repositoryHolder;
        this.uuid = uuid;
    }

    /**
     * Emits the tag when found. A null lookup becomes onError, not ErrorLogger.report, with a
     * message containing the uuid.
     */
    @Override
    public final void subscribe(ApiResult.ResultEmitter resultEmitter) {
        UserCreditCardsProvider userCreditCardsProvider = this.repositoryHolder;
        String cardUuid = this.uuid;
        Tag creditCard = userCreditCardsProvider.userCreditCardsRepository.findByUuid(cardUuid);
        if (creditCard != null) {
            resultEmitter.onSuccess(creditCard);
            return;
        }
        resultEmitter.onError(new Throwable(PasswordHashCallback.concatenate("user credit card : ", cardUuid, " could not be retrieved")));
    }
}
