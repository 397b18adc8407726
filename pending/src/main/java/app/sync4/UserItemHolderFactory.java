/*
 * Dagger factory that resolves the user item repository on each get call and wraps it in a new
 * UserItemRepositoryHolder, which ItemRestorer receives as its argument when restoring a hidden
 * item.
 */
package app.sync4;

import app.data.UserItemRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserItemHolderFactory implements Factory {

    public final Provider<UserItemRepository> userItemRepositoryProvider;

    public UserItemHolderFactory(Provider<UserItemRepository> userItemRepositoryProvider) {
        this.userItemRepositoryProvider = userItemRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new UserItemRepositoryHolder(this.userItemRepositoryProvider.get());
    }
}
