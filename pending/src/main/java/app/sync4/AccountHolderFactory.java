package app.sync4;

import app.data.UserAccountRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory that wraps the user account repository in a new AccountRepositoryHolder2 on each
 * get call.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AccountHolderFactory implements Factory {

    public final Provider<UserAccountRepository> userAccountRepositoryProvider;

    public AccountHolderFactory(Provider<UserAccountRepository> userAccountRepositoryProvider) {
        this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new AccountRepositoryHolder2(this.userAccountRepositoryProvider.get());
    }
}
