/*
 * Creates a new PeripheralRepositoryImpl on each get() from the PeripheralRepository supplied by
 * PeripheralRepository_Factory. The dependency is fetched at call time, so repeated calls may
 * receive different PeripheralRepository instances.
 */
package app.repository;

import app.backup.PeripheralRepository;
import app.backup.PeripheralRepository_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PeripheralRepositoryImpl_Factory implements Factory {
    public final Provider<PeripheralRepository> dependencyProvider;

    public PeripheralRepositoryImpl_Factory(PeripheralRepository_Factory peripheralRepositoryFactory) {
        this.dependencyProvider = peripheralRepositoryFactory;
    }

    @Override
    public final Object get() {
        return new PeripheralRepositoryImpl(this.dependencyProvider.get());
    }
}
