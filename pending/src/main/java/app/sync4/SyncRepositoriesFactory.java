/*
 * Builds a SyncRepositories for dependency injection from four providers: the socket client and
 * the account, identity and peripheral repositories. get() pulls one value from each, in the order
 * the SyncRepositories constructor takes them, and returns a new instance on every call.
 */
package app.sync4;

import app.repository.PeripheralRepositoryImpl;
import repository.UserAccountRepositoryImpl;
import app.repository.UserIdentityRepository;
import app.socket.SocketClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SyncRepositoriesFactory implements Factory<SyncRepositories> {
    public final Provider<SocketClient> socketProvider;
    public final Provider<UserAccountRepositoryImpl> userAccountRepositoryProvider;
    public final Provider<UserIdentityRepository> userIdentitiesRepositoryProvider;
    public final Provider<PeripheralRepositoryImpl> peripheralRepositoryProvider;

    /**
     * Parameters are positional, socket first and peripheral repository last; the distinct generic
     * types make a reordered call fail to compile rather than miswire.
     */
    public SyncRepositoriesFactory(Provider<SocketClient> provider, Provider<UserAccountRepositoryImpl> provider2, Provider<UserIdentityRepository> provider3, Provider<PeripheralRepositoryImpl> provider4) {
        this.socketProvider = provider;
        this.userAccountRepositoryProvider = provider2;
        this.userIdentitiesRepositoryProvider = provider3;
        this.peripheralRepositoryProvider = provider4;
    }

    @Override // javax.inject.Provider
    public final SyncRepositories get() {
        // The socket is obtained before any repository, so a provider that throws here stops the
        // build before any repository is requested.
        SocketClient socket = this.socketProvider.get();
        UserAccountRepositoryImpl accountRepository = this.userAccountRepositoryProvider.get();
        UserIdentityRepository identitiesRepository = this.userIdentitiesRepositoryProvider.get();
        PeripheralRepositoryImpl peripheralRepository = this.peripheralRepositoryProvider.get();
        return new SyncRepositories(socket, accountRepository, identitiesRepository, peripheralRepository);
    }
}
