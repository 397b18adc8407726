/*
 * Dagger factory that builds a new TwofaAccountHolder on each get call from the two-factor
 * repository and the user account repository, both resolved from providers the constructor stores.
 */
package app.sync4;

import domain.UserAccountRepository;
import app.domain.UserTwofaRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DualRepositoryFactory implements Factory {

    public final Provider<UserTwofaRepository> userTwofaRepositoryProvider;

    public final Provider<UserAccountRepository> userAccountRepositoryProvider;

    public DualRepositoryFactory(Provider<UserTwofaRepository> userTwofaRepositoryProvider, Provider<UserAccountRepository> userAccountRepositoryProvider) {
        this.userTwofaRepositoryProvider = userTwofaRepositoryProvider;
        this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    }

    /**
     * Arguments are evaluated left to right, so the two-factor repository is resolved before the
     * account repository, matching the holder's constructor order.
     */
    @Override
    public final Object get() {
        return new TwofaAccountHolder(this.userTwofaRepositoryProvider.get(), this.userAccountRepositoryProvider.get());
    }
}
