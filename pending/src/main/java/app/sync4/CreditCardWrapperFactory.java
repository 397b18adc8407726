/*
 * Dagger factory for CreditCardsHolder, the holder CreditCardSaver saves through. Each get call
 * resolves the credit cards repository from the stored provider and wraps it in a new holder
 * instance.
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
public final class CreditCardWrapperFactory implements Factory {

    public final Provider<CreditCardsRepository> creditCardsRepositoryProvider;

    public CreditCardWrapperFactory(Provider<CreditCardsRepository> creditCardsRepositoryProvider) {
        this.creditCardsRepositoryProvider = creditCardsRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new CreditCardsHolder(this.creditCardsRepositoryProvider.get());
    }
}
