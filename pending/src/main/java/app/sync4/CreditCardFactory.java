/*
 * Dagger factory for UserCreditCardsProvider, the holder CreditCardLoader reads. The constructor
 * only keeps the credit cards repository provider, and every get call resolves that repository and
 * returns a fresh UserCreditCardsProvider around it.
 */
package app.sync4;

import app.data.CreditCardsRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CreditCardFactory implements Factory {

    public final Provider<CreditCardsRepository> creditCardsRepositoryProvider;

    public CreditCardFactory(Provider<CreditCardsRepository> creditCardsRepositoryProvider) {
        this.creditCardsRepositoryProvider = creditCardsRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new UserCreditCardsProvider(this.creditCardsRepositoryProvider.get());
    }
}
