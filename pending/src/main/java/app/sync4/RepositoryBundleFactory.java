/*
 * Builds a RepositoryBundle for dependency injection from five providers of concrete repository
 * classes: accounts, credit cards, notes, identities and log items. Each get() pulls one instance
 * from every provider and passes them positionally to a new RepositoryBundle.
 */
package app.sync4;

import app.repository.CreditCardRepositoryImpl;
import app.repository.LogItemRepositoryImpl;
import app.repository.NoteRepository;
import repository.UserAccountRepositoryImpl;
import app.repository.UserIdentityRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryBundleFactory implements Factory<RepositoryBundle> {
    public final Provider<UserAccountRepositoryImpl> accountRepositoryProvider;
    public final Provider<CreditCardRepositoryImpl> credRepositoryProvider;
    public final Provider<NoteRepository> noteRepositoryProvider;
    public final Provider<UserIdentityRepository> identitiesRepositoryProvider;
    public final Provider<LogItemRepositoryImpl> logItemRepositoryProvider;

    @Override // javax.inject.Provider
    public final RepositoryBundle get() {
        // Providers are read in the same order as the RepositoryBundle parameters; if one throws,
        // the later providers are not asked and no bundle is returned.
        UserAccountRepositoryImpl accountRepository = this.accountRepositoryProvider.get();
        CreditCardRepositoryImpl credRepository = this.credRepositoryProvider.get();
        NoteRepository noteRepository = this.noteRepositoryProvider.get();
        UserIdentityRepository identitiesRepository = this.identitiesRepositoryProvider.get();
        LogItemRepositoryImpl logItemRepository = this.logItemRepositoryProvider.get();
        return new RepositoryBundle(accountRepository, credRepository, noteRepository, identitiesRepository, logItemRepository);
    }

    /**
     * The five parameters map one to one onto the fields in declaration order, provider to
     * accounts and provider5 to log items; since each has a different generic type, a misordered
     * call site fails to compile.
     */
    public RepositoryBundleFactory(Provider<UserAccountRepositoryImpl> provider, Provider<CreditCardRepositoryImpl> provider2, Provider<NoteRepository> provider3, Provider<UserIdentityRepository> provider4, Provider<LogItemRepositoryImpl> provider5) {
        this.accountRepositoryProvider = provider;
        this.credRepositoryProvider = provider2;
        this.noteRepositoryProvider = provider3;
        this.identitiesRepositoryProvider = provider4;
        this.logItemRepositoryProvider = provider5;
    }
}
