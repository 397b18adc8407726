package app.valrifen.presenter;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import app.model.UserTwofa;
import app.sync4.TwofaRepositoryHolder;

/**
 * Task that loads one 2FA entry by uuid (the 2FA edit's fetch). A missing entry fails the single.
 */
public final class FetchUserTwofaTask implements SingleOnSubscribe<UserTwofa> {

    public final TwofaRepositoryHolder fetchUserTwofaUseCase;

    public final String uuid;

    public FetchUserTwofaTask(TwofaRepositoryHolder fetchUserTwofaUseCase, String uuid) {
        this.fetchUserTwofaUseCase = fetchUserTwofaUseCase;
        this.uuid = uuid;
    }

    @Override
    public final void subscribe(SingleEmitter<UserTwofa> emitter) {
        UserTwofa twofa = this.fetchUserTwofaUseCase.getTwofaRepository().getTwofaByUuid(this.uuid);
        if (twofa != null) {
            emitter.onSuccess(twofa);
        } else {
            emitter.onError(new Throwable("user twofa : " + this.uuid + " could not be retrieved"));
        }
    }
}
