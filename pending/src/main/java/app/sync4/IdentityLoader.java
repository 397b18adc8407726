package app.sync4;

import app.result.ApiResult;
import app.task.AsyncTask;

/**
 * Loads by uuid and emits the result as returned. There is no not-found error path.
 */
public final class IdentityLoader implements AsyncTask {

    public final UserCreditCardsRepositoryHolder repositoryHolder;

    public final String uuid;

    public IdentityLoader(UserCreditCardsRepositoryHolder repositoryHolder, String uuid) {
        this.repositoryHolder = repositoryHolder;
        this.uuid = uuid;
    }

    @Override
    public final void subscribe(ApiResult.ResultEmitter resultEmitter) {
        resultEmitter.onSuccess(this.repositoryHolder.userCreditCardsRepository.loadByUuid(this.uuid));
    }
}
