/*
 * Dagger factory for PeerSyncRepositoryImpl, wiring together the event bus, user preferences,
 * socket client, sync API and access-list repository. Unlike the other factories in this package,
 * its ScopeMetadata names a scope, which a Dagger component uses to decide whether one instance is
 * reused. This factory itself still builds a new object on every get().
 */
package app.repository;

import app.domain.AccessListRepository;
import org.greenrobot.eventbus.EventBus;
import app.socket.SocketClient;
import app.preferences.UserPreferences;
import app.network2.SyncApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.selrovel.core.di.scopes.AppScope")
public final class PeerSyncRepositoryImpl_Factory implements Factory {
    public final Provider<EventBus> eventBusProvider;
    public final Provider<AccessListRepository> accessListRepositoryProvider;
    public final Provider<UserPreferences> userPreferencesProvider;
    public final Provider<SocketClient> socketClientProvider;
    public final Provider<SyncApi> syncApiProvider;

    /**
     * The providers are generically typed, so a mismatched dependency is caught at compile time
     * rather than at get(). The access-list provider comes last in both the constructor and the
     * argument list.
     */
    public PeerSyncRepositoryImpl_Factory(Provider<EventBus> provider, Provider<UserPreferences> provider2, Provider<SocketClient> provider3, Provider<SyncApi> provider4, Provider<AccessListRepository> provider5) {
        this.eventBusProvider = provider;
        this.userPreferencesProvider = provider2;
        this.socketClientProvider = provider3;
        this.syncApiProvider = provider4;
        this.accessListRepositoryProvider = provider5;
    }

    @Override
    public final Object get() {
        return new PeerSyncRepositoryImpl(this.eventBusProvider.get(), this.userPreferencesProvider.get(), this.socketClientProvider.get(), this.syncApiProvider.get(), this.accessListRepositoryProvider.get());
    }
}
