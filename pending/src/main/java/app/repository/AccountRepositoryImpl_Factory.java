/*
 * Builds a new AccountRepositoryImpl on each get() call. It reads its one UserAccountRepository
 * dependency from the stored provider at that moment, not when the factory is constructed.
 */
package app.repository;

import app.backup.AccountStore;
import app.backup.UserAccountRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AccountRepositoryImpl_Factory implements Factory {
    public final Provider<UserAccountRepository> dependencyProvider;

    /**
     * The AccountStore is stored as the provider itself, so it supplies the UserAccountRepository
     * each time get() runs.
     */
    public AccountRepositoryImpl_Factory(AccountStore accountStore) {
        this.dependencyProvider = accountStore;
    }

    @Override
    public final Object get() {
        return new AccountRepositoryImpl(this.dependencyProvider.get());
    }
}
