/*
 * Single source that calls get on the holder's peripheralRepository at subscription time and emits
 * that value as its one success, so each subscriber reads the repository afresh.
 */
package app.sync4;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;


public final class SimpleGetter implements SingleOnSubscribe {

    public final PeripheralRepositoryHolder repositoryHolder;

    public SimpleGetter(PeripheralRepositoryHolder repositoryHolder) {
        this.repositoryHolder = repositoryHolder;
    }

    @Override
    public final void subscribe(SingleEmitter resultEmitter) {
        resultEmitter.onSuccess(this.repositoryHolder.peripheralRepository.get());
    }
}
