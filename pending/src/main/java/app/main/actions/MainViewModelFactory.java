/*
 * Builds MainViewModel instances from sixteen providers, one per constructor argument. The
 * constructor stores fifteen providers passed in and one shared instance, and each get() then
 * pulls one value from every provider. No values are cached here, so any reuse or scoping comes
 * from the providers themselves. Field names do not describe the types they hold, so go by each
 * field's declared Provider type when changing or adding dependencies.
 */
package app.main.actions;

import app.sync.FetchSharedFoldersUseCase;
import app.sync.MissingFolderRequester;
import app.sync3.PeerSyncCoordinator;
import app.sync3.SyncDependencies;
import app.sync4.DecryptingObservableFactory;
import app.sync4.DecryptingObservableFactory_Factory;
import app.sync4.PasswordSecurityReporter;
import app.sync4.PasswordSecurityReporter_Factory;
import app.sync4.PeripheralBackupUseCase;
import app.sync4.PeripheralLoader2;
import app.sync4.PeripheralRepositoryHolder;
import app.sync4.PeripheralRepositoryHolder_Factory;
import app.sync4.RealmConfigPreferencesHolder;
import app.sync4.RealmConfigPreferencesHolder_Factory;
import app.sync4.RepositoryBundle;
import app.sync4.RepositoryBundle_Factory;
import app.sync4.VaultExporter;
import app.sync4.VaultExporter_Factory;
import app.restore2.RestoreDependencies;
import app.restore2.RestoreDependencies_Factory;
import app.restore2.RestoreService;
import app.restore2.RestoreService_Factory;
import org.greenrobot.eventbus.EventBus;
import app.preferences.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModelFactory implements Factory<MainViewModel> {
    /**
     * Field names such as clockProvider, which holds an EventBus provider, or loggerProvider,
     * which holds UserPreferences, do not describe their contents; the generic type is the only
     * reliable guide.
     */
    public final Provider<SyncDependencies> repositoryProvider;

    public final Provider<MissingFolderRequester> settingsProvider;

    public final Provider<FetchSharedFoldersUseCase> sessionProvider;

    public final Provider<RepositoryBundle> preferencesProvider;

    public final Provider<PeripheralRepositoryHolder> analyticsProvider;

    public final Provider<PeripheralBackupUseCase> billingProvider;

    public final Provider<RestoreDependencies> contextProvider;

    /**
     * The only field not supplied through the constructor, so callers cannot swap this dependency
     * when building the factory.
     */
    public final Provider<DecryptingObservableFactory> dataStoreProvider;

    public final Provider<RestoreService> networkProvider;

    public final Provider<RealmConfigPreferencesHolder> syncProvider;

    public final Provider<EventBus> clockProvider;

    public final Provider<UserPreferences> loggerProvider;

    public final Provider<PeerSyncCoordinator> vaultProvider;

    public final Provider<VaultExporter> searchProvider;

    public final Provider<PasswordSecurityReporter> cacheProvider;

    public final Provider<PeripheralLoader2> resourceProvider;

    /**
     * Several parameters are concrete factory classes rather than Provider types, but each is
     * assigned to a Provider field, so the compiler requires each class to be a Provider of the
     * matching type. The parameter order differs from the field order because dataStoreProvider
     * has no parameter.
     */
    public MainViewModelFactory(
            Provider<SyncDependencies> repositoryProvider,
            Provider<MissingFolderRequester> settingsProvider,
            Provider<FetchSharedFoldersUseCase> sessionProvider,
            RepositoryBundle_Factory preferencesProvider,
            PeripheralRepositoryHolder_Factory analyticsProvider,
            Provider<PeripheralBackupUseCase> billingProvider,
            RestoreDependencies_Factory contextProvider,
            RestoreService_Factory networkProvider,
            RealmConfigPreferencesHolder_Factory syncProvider,
            Provider<EventBus> clockProvider,
            Provider<UserPreferences> loggerProvider,
            Provider<PeerSyncCoordinator> vaultProvider,
            VaultExporter_Factory searchProvider,
            PasswordSecurityReporter_Factory cacheProvider,
            Provider<PeripheralLoader2> resourceProvider) {
        // not passed in; taken from the factory's shared instance
        DecryptingObservableFactory_Factory dataStoreFactory = DecryptingObservableFactory_Factory.InstanceHolder.INSTANCE;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
        this.billingProvider = billingProvider;
        this.contextProvider = contextProvider;
        // Assigned from the holder's singleton rather than a parameter, so every instance of this
        // factory shares the same decrypting-observable factory.
        this.dataStoreProvider = dataStoreFactory;
        this.networkProvider = networkProvider;
        this.syncProvider = syncProvider;
        this.clockProvider = clockProvider;
        this.loggerProvider = loggerProvider;
        this.vaultProvider = vaultProvider;
        this.searchProvider = searchProvider;
        this.cacheProvider = cacheProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public MainViewModel get() {
        // Arguments are passed by position, so this order must stay in step with MainViewModel's
        // constructor. Every call invokes all sixteen providers once, and a failure in any
        // provider stops the view model from being built.
        return new MainViewModel(
                repositoryProvider.get(),
                settingsProvider.get(),
                sessionProvider.get(),
                preferencesProvider.get(),
                analyticsProvider.get(),
                billingProvider.get(),
                contextProvider.get(),
                dataStoreProvider.get(),
                networkProvider.get(),
                syncProvider.get(),
                clockProvider.get(),
                loggerProvider.get(),
                vaultProvider.get(),
                searchProvider.get(),
                cacheProvider.get(),
                resourceProvider.get());
    }
}
