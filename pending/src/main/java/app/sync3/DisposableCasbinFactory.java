/*
 * Dagger factory that builds a new PeerSyncUseCase on every get() call from nine providers. The
 * constructor stores the providers by position, and get() resolves each one in that same order.
 * The results go straight to the PeerSyncUseCase constructor, so argument position, not field
 * name, decides which dependency goes where.
 */
package app.sync3;

import org.greenrobot.eventbus.EventBus;
import app.preferences.UserPreferences;
import app.sync.repositories.AccessListRepository;
import app.sync.repositories.OperationScopeRepository;
import app.sync.repositories.PeerSyncRepository;
import app.sync.tasks.ItemScopeRepository;

import com.selrovel.core.utils.DisposableManager;
import com.selrovel.core.utils.casbin.CasbinManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DisposableCasbinFactory implements Factory {
    public final Provider<UserPreferences> settingsProvider;
    public final Provider<PeerSyncRepository> syncProvider;
    public final Provider<AccessListRepository> sessionProvider;
    public final Provider<OperationScopeRepository> deviceProvider;
    public final Provider<CasbinManager> casbinProvider;
    public final Provider<DisposableManager> disposableProvider;
    public final Provider<ItemScopeRepository> userProvider;
    public final Provider<EventBus> cryptoProvider;
    public final Provider<PeerSyncCoordinator> stateProvider;

    /**
     * Raw Provider parameters are assigned to typed fields without a check, so a provider of the
     * wrong type only fails at get() with a ClassCastException. Only provider6 is declared as
     * dagger.internal.Provider.
     */
    public DisposableCasbinFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, dagger.internal.Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        this.settingsProvider = provider;
        this.syncProvider = provider2;
        this.sessionProvider = provider3;
        this.deviceProvider = provider4;
        this.casbinProvider = provider5;
        this.disposableProvider = provider6;
        this.userProvider = provider7;
        this.cryptoProvider = provider8;
        this.stateProvider = provider9;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Each dependency is requested again on every call; whether those instances are shared
        // depends on the providers themselves.
        return new PeerSyncUseCase(this.settingsProvider.get(), this.syncProvider.get(), this.sessionProvider.get(), this.deviceProvider.get(), this.casbinProvider.get(), this.disposableProvider.get(), this.userProvider.get(), this.cryptoProvider.get(), this.stateProvider.get());
    }
}
