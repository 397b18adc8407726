/*
 * Dagger factory that builds a new PeerSyncCoordinator on every get() call. Its eight providers
 * are stored in constructor order and resolved in that same order, each result going to the
 * matching PeerSyncCoordinator constructor argument. The first provider, a
 * dagger.internal.Provider, supplies the PeerSyncRepository.
 */
package app.sync3;

import org.greenrobot.eventbus.EventBus;
import app.preferences.UserPreferences;
import app.socket.SocketClient;
import app.sync.repositories.AccessListRepository;
import app.sync.repositories.OperationScopeRepository;
import app.sync.repositories.PeerSyncRepository;
import app.sync.tasks.ItemScopeRepository;

import com.selrovel.core.utils.casbin.CasbinManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SessionStateFactory implements Factory {
    public final Provider<PeerSyncRepository> repositoryProvider;
    public final Provider<ItemScopeRepository> userProvider;
    public final Provider<OperationScopeRepository> deviceProvider;
    public final Provider<AccessListRepository> stateProvider;
    public final Provider<UserPreferences> accountProvider;
    public final Provider<SocketClient> settingsProvider;
    public final Provider<CasbinManager> casbinProvider;
    public final Provider<EventBus> cryptoProvider;

    /**
     * Raw providers are stored into typed fields unchecked, so passing them out of order only
     * surfaces as a ClassCastException once get() runs.
     */
    public SessionStateFactory(dagger.internal.Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.repositoryProvider = provider;
        this.userProvider = provider2;
        this.deviceProvider = provider3;
        this.stateProvider = provider4;
        this.accountProvider = provider5;
        this.settingsProvider = provider6;
        this.casbinProvider = provider7;
        this.cryptoProvider = provider8;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Field names do not describe their types here; for example, stateProvider yields the
        // AccessListRepository and settingsProvider the SocketClient, so match arguments by type
        // and position.
        return new PeerSyncCoordinator(this.repositoryProvider.get(), this.userProvider.get(), this.deviceProvider.get(), this.stateProvider.get(), this.accountProvider.get(), this.settingsProvider.get(), this.casbinProvider.get(), this.cryptoProvider.get());
    }
}
