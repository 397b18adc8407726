/*
 * Builds a UserCreditCardsHolder for dependency injection by taking a CreditCardsRepository from
 * its provider and passing it to the holder's constructor.
 */
package app.sync4;

import repositories.CreditCardsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserCreditCardsHolderFactory implements Factory<UserCreditCardsHolder> {
    public final Provider<CreditCardsRepository> userCreditCardsRepositoryProvider;

    public UserCreditCardsHolderFactory(Provider<CreditCardsRepository> provider) {
        this.userCreditCardsRepositoryProvider = provider;
    }

    @Override // javax.inject.Provider
    public final UserCreditCardsHolder get() {
        // Nothing is cached, so each call yields a new holder around whatever the provider returns
        // at that moment.
        CreditCardsRepository userCreditCardsRepository = this.userCreditCardsRepositoryProvider.get();
        return new UserCreditCardsHolder(userCreditCardsRepository);
    }
}
