/*
 * Creates a new PendingRequestRepositoryImpl for each get(), handing it the ItemDaoFactory
 * produced by ItemDaoFactory_Factory. The provider is held rather than a value, so each instance
 * gets whatever the provider returns at call time.
 */
package app.repository;

import app.backup.ItemDaoFactory;
import app.backup.ItemDaoFactory_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PendingRequestRepositoryImpl_Factory implements Factory {
    public final Provider<ItemDaoFactory> dependencyProvider;

    public PendingRequestRepositoryImpl_Factory(ItemDaoFactory_Factory itemDaoFactoryFactory) {
        this.dependencyProvider = itemDaoFactoryFactory;
    }

    @Override
    public final Object get() {
        return new PendingRequestRepositoryImpl(this.dependencyProvider.get());
    }
}
