/*
 * Builds a new UserIdCardRepository on each get() from the ItemCopyRepository returned by
 * ItemCopyRepository_Factory. The provider is consulted at call time, not when this factory is
 * constructed.
 */
package app.repository;

import app.backup.ItemCopyRepository;
import app.backup.ItemCopyRepository_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserIdCardRepository_Factory implements Factory {
    public final Provider<ItemCopyRepository> dependencyProvider;

    public UserIdCardRepository_Factory(ItemCopyRepository_Factory itemCopyRepositoryFactory) {
        this.dependencyProvider = itemCopyRepositoryFactory;
    }

    @Override
    public final Object get() {
        return new UserIdCardRepository(this.dependencyProvider.get());
    }
}
