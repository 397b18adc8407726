/*
 * Creates a UserIdentityRepository on each get() from the ItemRepository2 that
 * ItemRepository2_Factory supplies. No instance is retained, so every call yields a new
 * repository.
 */
package app.repository;

import app.backup.ItemRepository2;
import app.backup.ItemRepository2_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserIdentityRepository_Factory implements Factory {
    public final Provider<ItemRepository2> dependencyProvider;

    public UserIdentityRepository_Factory(ItemRepository2_Factory itemRepository2Factory) {
        this.dependencyProvider = itemRepository2Factory;
    }

    @Override
    public final Object get() {
        return new UserIdentityRepository(this.dependencyProvider.get());
    }
}
