/*
 * Builds a new TwoFactorRepository on each get() from the LinkedItemRepository that
 * LinkedItemRepository_Factory supplies. CompanyDataDeleter_Factory also receives that factory
 * type for its linked-item dependency.
 */
package app.repository;

import app.backup.LinkedItemRepository;
import app.backup.LinkedItemRepository_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TwoFactorRepository_Factory implements Factory {
    public final Provider<LinkedItemRepository> dependencyProvider;

    public TwoFactorRepository_Factory(LinkedItemRepository_Factory linkedItemRepositoryFactory) {
        this.dependencyProvider = linkedItemRepositoryFactory;
    }

    @Override
    public final Object get() {
        return new TwoFactorRepository(this.dependencyProvider.get());
    }
}
