/*
 * Dagger factory for UserCreditCardsRepositoryHolder. Each get call resolves the credit cards
 * repository from the stored provider and wraps it in a new holder, so no two calls here return
 * the same holder instance.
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
public final class CardFactory implements Factory {

    public final Provider<CreditCardsRepository> creditCardsRepositoryProvider;

    public CardFactory(Provider<CreditCardsRepository> creditCardsRepositoryProvider) {
        this.creditCardsRepositoryProvider = creditCardsRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new UserCreditCardsRepositoryHolder(this.creditCardsRepositoryProvider.get());
    }
}
