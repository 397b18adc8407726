/*
 * Makes a new DeviceRepositoryImpl on each get() from the DeviceRepository supplied by
 * SyncSourceFactory. ScopeAccessRepositoryImpl_Factory uses this factory as its device provider,
 * so each scope-access instance gets a fresh DeviceRepositoryImpl.
 */
package app.repository;

import app.backup.DeviceRepository;
import app.backup.SyncSourceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeviceRepositoryImpl_Factory implements Factory {
    public final Provider<DeviceRepository> dependencyProvider;

    public DeviceRepositoryImpl_Factory(SyncSourceFactory syncSourceFactory) {
        this.dependencyProvider = syncSourceFactory;
    }

    @Override
    public final Object get() {
        return new DeviceRepositoryImpl(this.dependencyProvider.get());
    }
}
