/*
 * Dagger factory for OperationScopeRepositoryImpl, combining node storage, an operation
 * repository, user preferences and the socket client. Every get() asks each provider once, in the
 * order node DAO, operation repository, preferences, socket client, and passes the results to a
 * new instance.
 */
package app.repository;

import app.backup.NodeDao;
import app.backup.NodeDao_Factory;
import app.backup.OperationRepository;
import app.backup.SyncStateFactory;
import app.socket.SocketClient;
import app.preferences.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OperationScopeRepositoryImpl_Factory implements Factory {
    public final Provider<OperationRepository> operationRepositoryProvider;
    public final Provider<NodeDao> nodeDaoProvider;
    public final Provider<UserPreferences> userPreferencesProvider;
    public final Provider<SocketClient> socketClientProvider;

    /**
     * SyncStateFactory serves as the Provider<OperationRepository>. The two raw Providers are
     * taken as preferences and then socket client, unchecked, so swapping them would compile and
     * fail only when get() builds the instance.
     */
    public OperationScopeRepositoryImpl_Factory(NodeDao_Factory nodeDaoFactory, SyncStateFactory syncStateFactory, Provider provider, Provider provider2) {
        this.nodeDaoProvider = nodeDaoFactory;
        this.operationRepositoryProvider = syncStateFactory;
        this.userPreferencesProvider = provider;
        this.socketClientProvider = provider2;
    }

    @Override
    public final Object get() {
        return new OperationScopeRepositoryImpl(this.nodeDaoProvider.get(), this.operationRepositoryProvider.get(), this.userPreferencesProvider.get(), this.socketClientProvider.get());
    }
}
