/*
 * Single source that finds a Workspace by the stored account UUID when subscribed. It emits the
 * Workspace on success, or an error naming the UUID when the repository returns null.
 */
package app.sync4;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import app.model.Workspace;

public final class UserAccountLoader implements SingleOnSubscribe {

    public final UserAccountRepositoryHolder repositoryHolder;

    public final String uuid;

    public UserAccountLoader(UserAccountRepositoryHolder repositoryHolder, String uuid) {
        this.repositoryHolder = repositoryHolder;
        this.uuid = uuid;
    }

    /**
     * For example, a missing UUID "abc" fails with "user account uuid : abc could not be
     * retrieved". The null check keeps null from reaching onSuccess.
     */
    @Override
    public final void subscribe(SingleEmitter resultEmitter) {
        UserAccountRepositoryHolder userAccountRepositoryHolder = this.repositoryHolder;
        String accountUuid = this.uuid;
        Workspace workspace = userAccountRepositoryHolder.userAccountRepository.findByUuid(accountUuid);
        if (workspace != null) {
            resultEmitter.onSuccess(workspace);
            return;
        }
        resultEmitter.onError(new Throwable("user account uuid : " + accountUuid + " could not be retrieved"));
    }
}
