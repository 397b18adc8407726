/*
 * Dagger factory for ScopeAccessRepositoryImpl, built from user preferences, user data, a device
 * repository and operation state. Each get() resolves the four providers and passes them in that
 * order to a new instance. The device provider is DeviceRepositoryImpl_Factory, so every call also
 * builds a new DeviceRepositoryImpl.
 */
package app.repository;

import app.backup.OperationRepository;
import app.backup.SyncStateFactory;
import app.domain.UserDataRepository;
import app.preferences.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ScopeAccessRepositoryImpl_Factory implements Factory {
    public final Provider<UserPreferences> userPreferencesProvider;
    public final Provider<OperationRepository> operationRepositoryProvider;
    public final Provider<DeviceRepositoryImpl> deviceRepositoryImplProvider;
    public final Provider<UserDataRepository> userDataRepositoryProvider;

    /**
     * The second parameter is dagger.internal.Provider, not javax.inject.Provider. Storing it in a
     * javax field works because Dagger's own Provider extends the javax one.
     */
    public ScopeAccessRepositoryImpl_Factory(Provider provider, dagger.internal.Provider provider2, DeviceRepositoryImpl_Factory deviceRepositoryImplFactory, SyncStateFactory syncStateFactory) {
        this.userPreferencesProvider = provider;
        this.userDataRepositoryProvider = provider2;
        this.deviceRepositoryImplProvider = deviceRepositoryImplFactory;
        this.operationRepositoryProvider = syncStateFactory;
    }

    @Override
    public final Object get() {
        return new ScopeAccessRepositoryImpl(this.userPreferencesProvider.get(), this.userDataRepositoryProvider.get(), this.deviceRepositoryImplProvider.get(), this.operationRepositoryProvider.get());
    }
}
