/*
 * Builds a new CreditCardRepositoryImpl on each get(), taking a CompanyStore from the
 * CompanyStore_Factory given at construction. It stores that provider rather than a value, so
 * every call requests the dependency afresh.
 */
package app.repository;

import app.backup.CompanyStore;
import app.backup.CompanyStore_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CreditCardRepositoryImpl_Factory implements Factory {
    public final Provider<CompanyStore> dependencyProvider;

    public CreditCardRepositoryImpl_Factory(CompanyStore_Factory companyStoreFactory) {
        this.dependencyProvider = companyStoreFactory;
    }

    @Override
    public final Object get() {
        return new CreditCardRepositoryImpl(this.dependencyProvider.get());
    }
}
