/*
 * Dagger factory that assembles a UserRepository from eight providers: realm configuration,
 * copy-and-save store, two realm config holders, device repository, operation repository, user
 * preferences and a GetSecurityScoreUseCase. The constructor receives mostly concrete factory
 * types, each stored directly as the provider for one field, plus one raw Provider for the realm
 * configuration. Every get() asks all eight providers in turn and passes the values to a new
 * UserRepository, so nothing is cached between calls.
 */
package app.repository;

import app.backup.CopyAndSaveStore;
import app.backup.CopyAndSaveStore_Factory;
import app.backup.DeviceRepository;
import app.backup.OperationRepository;
import app.backup.RealmConfigHolder2;
import app.backup.RealmConfigHolder2_Factory;
import app.backup.RealmConfigHolder3;
import app.backup.RealmConfigHolder3_Factory;
import app.backup.SyncSourceFactory;
import app.backup.SyncStateFactory;
import app.preferences.UserPreferences;
import app.preferences.UserPreferencesFactory;
import app.sync.UserAccountsFactory;
import app.sync.GetSecurityScoreUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoryImpl_Factory implements Factory {
    public final Provider<UserPreferences> userPreferencesProvider;
    public final Provider<RealmConfigHolder2> realmConfigHolder2Provider;
    public final Provider<CopyAndSaveStore> copyAndSaveStoreProvider;
    public final Provider<RealmConfigHolder3> realmConfigHolder3Provider;
    /**
     * This field is filled from UserAccountsFactory, and get() passes its value last.
     */
    public final Provider<GetSecurityScoreUseCase> userAccountsUseCaseProvider;
    public final Provider<DeviceRepository> deviceRepositoryProvider;
    public final Provider<OperationRepository> operationRepositoryProvider;
    public final Provider<RealmConfiguration> realmProvider;

    /**
     * The first parameter is a raw Provider stored unchecked as Provider<RealmConfiguration>, so the compiler
     * cannot confirm it yields F0_2.
     */
    public UserRepositoryImpl_Factory(Provider provider, CopyAndSaveStore_Factory copyAndSaveStoreFactory, RealmConfigHolder2_Factory realmConfigHolder2Factory, SyncSourceFactory syncSourceFactory, SyncStateFactory syncStateFactory, RealmConfigHolder3_Factory realmConfigHolder3Factory, UserPreferencesFactory userPreferencesFactory, UserAccountsFactory userAccountsFactory) {
        this.realmProvider = provider;
        this.copyAndSaveStoreProvider = copyAndSaveStoreFactory;
        this.realmConfigHolder2Provider = realmConfigHolder2Factory;
        // SyncSourceFactory supplies the DeviceRepository and SyncStateFactory the
        // OperationRepository, the same pairing used by DeviceRepositoryImpl_Factory and the
        // operation-scope factories.
        this.deviceRepositoryProvider = syncSourceFactory;
        this.operationRepositoryProvider = syncStateFactory;
        this.realmConfigHolder3Provider = realmConfigHolder3Factory;
        this.userPreferencesProvider = userPreferencesFactory;
        this.userAccountsUseCaseProvider = userAccountsFactory;
    }

    @Override
    public final Object get() {
        // Arguments go in the order realm, copy-and-save store, holder 2, device, operation,
        // holder 3, preferences, use case. This differs from the field declaration order, so
        // reordering the fields is harmless but reordering these arguments is not.
        return new UserRepository(this.realmProvider.get(), this.copyAndSaveStoreProvider.get(), this.realmConfigHolder2Provider.get(), this.deviceRepositoryProvider.get(), this.operationRepositoryProvider.get(), this.realmConfigHolder3Provider.get(), this.userPreferencesProvider.get(), this.userAccountsUseCaseProvider.get());
    }
}
