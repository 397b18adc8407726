/*
 * Builds a UserAccountUpdater for dependency injection by taking a UserAccountRepository from its
 * provider and passing it to the updater's constructor.
 */
package app.sync4;

import repositories.UserAccountRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserAccountUpdaterFactory implements Factory<UserAccountUpdater> {
    public final Provider<UserAccountRepository> userAccountRepositoryProvider;

    public UserAccountUpdaterFactory(Provider<UserAccountRepository> provider) {
        this.userAccountRepositoryProvider = provider;
    }

    @Override // javax.inject.Provider
    public final UserAccountUpdater get() {
        // Each get() makes a new updater; whether it shares the repository with other objects is
        // up to the provider.
        UserAccountRepository userAccountRepository = this.userAccountRepositoryProvider.get();
        return new UserAccountUpdater(userAccountRepository);
    }
}
