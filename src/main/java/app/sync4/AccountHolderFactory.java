package app.sync4;

import app.repository.UserAccountRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory that wraps the user account repository in a new AccountRepositoryHolder4 on each
 * get call. The constructor only stores the provider. The account repository is not resolved until
 * get(), so building this factory triggers no repository creation.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AccountHolderFactory implements Factory<AccountRepositoryHolder4> {

    public final Provider<UserAccountRepository> userAccountRepositoryProvider;

    public AccountHolderFactory(Provider<UserAccountRepository> userAccountRepositoryProvider) {
        this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    }

    @Override
    public AccountRepositoryHolder4 get() {
        // Each call creates a new AccountRepositoryHolder4, because nothing here caches an
        // instance.
        return new AccountRepositoryHolder4(this.userAccountRepositoryProvider.get());
    }
}
