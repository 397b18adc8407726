package app.sync4;

import app.result.ApiResult;
import app.task.AsyncTask;

/**
 * Emits whatever the peripheral repository's get returns, with no error path of its own.
 */
public final class SimpleGetter implements AsyncTask {

    public final PeripheralRepositoryHolder repositoryHolder;

    public SimpleGetter(PeripheralRepositoryHolder repositoryHolder) {
        this.repositoryHolder = repositoryHolder;
    }

    @Override
    public final void subscribe(ApiResult.ResultEmitter resultEmitter) {
        resultEmitter.onSuccess(this.repositoryHolder.peripheralRepository.get());
    }
}
