/*
 * Dagger factory that builds a new SecurityViewModel on each get call. It takes one instance from
 * each of its five providers and passes them to the constructor in a fixed order. Whether the
 * instances are fresh or shared is up to each provider, not this class. Providers are stored at
 * construction and queried only inside get.
 */
package app.accounts;

import app.sync4.AccountRepositoryHolder3;
import app.sync4.AccountRepositoryHolder3Factory;
import app.sync4.AccountRepositoryHolder4;
import app.sync4.AccountRepositoryImplHolder;
import app.sync4.AccountRepositoryImplHolderFactory;
import app.sync4.AccountRepositoryProvider2;
import app.sync4.AccountRepositoryProvider2Factory;
import app.sync4.AccountRepositoryWrapper;
import app.sync4.AccountRepositoryWrapperFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ViewModelFactory implements Factory
{
    public final Provider<AccountRepositoryHolder4> firstProvider;
    public final Provider<AccountRepositoryWrapper> secondProvider;
    public final Provider<AccountRepositoryImplHolder> thirdProvider;
    public final Provider<AccountRepositoryProvider2> fourthProvider;
    public final Provider<AccountRepositoryHolder3> fifthProvider;
    
    /**
     * The last four parameters have concrete generated factory types but are stored as Provider
     * fields. They must therefore implement Provider of the matching type. The first may be any
     * such Provider.
     */
    public ViewModelFactory(final Provider<AccountRepositoryHolder4> firstProvider, final AccountRepositoryWrapperFactory secondProvider, final AccountRepositoryImplHolderFactory thirdProvider, final AccountRepositoryProvider2Factory fourthProvider, final AccountRepositoryHolder3Factory fifthProvider) {
        super();
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }
    
    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so the providers are queried first through
        // fifth. An exception from one stops the later ones from being queried, and no view model
        // is returned.
        return new SecurityViewModel(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get(), this.fifthProvider.get());
    }
}
