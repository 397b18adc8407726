/*
 * Supplies ItemStore instances from two providers, one for an F0_2 value and one for a
 * UserItemRepository. Each get() builds a new store from whatever both providers return at that
 * moment, and nothing is cached here.
 */
package app.images;

import app.items.UserItemRepository;
import app.repository.UserItemRepositoryFactory;

import io.realm.F0_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RealmPresenterFactory implements Factory<ItemStore> {
    public final Provider<F0_2> databaseProvider;

    public final Provider<UserItemRepository> presenterProvider;

    public RealmPresenterFactory(
            Provider<F0_2> databaseProvider, UserItemRepositoryFactory presenterProvider) {
        this.databaseProvider = databaseProvider;
        // The factory argument is cast through raw Provider so it can be stored in the typed
        // field; get() relies on it yielding a UserItemRepository.
        this.presenterProvider = (Provider<UserItemRepository>) (Provider) presenterProvider;
    }

    @Override
    public ItemStore get() {
        return new ItemStore(databaseProvider.get(), presenterProvider.get());
    }
}
