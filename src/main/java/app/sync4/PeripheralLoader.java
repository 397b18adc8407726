/*
 * Lookup task that, when subscribed, searches the account repository in its holder with the query
 * field and emits the result through the reader callback.
 */
package app.sync4;

import tasks.LookupTask;
import callbacks.ReaderScope;

public final class PeripheralLoader implements LookupTask {

    public final AccountRepositoryImplHolder repositoryHolder;

    public final String query = "";

    public PeripheralLoader(AccountRepositoryImplHolder repositoryHolder) {
        this.repositoryHolder = repositoryHolder;
    }

    @Override
    public final void subscribe(ReaderScope.ReaderCallback readerCallback) {
        readerCallback.emit(this.repositoryHolder.userAccountRepositoryImpl.search(this.query));
    }
}
