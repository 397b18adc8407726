/*
 * Dagger factory for CompanyDataDeleter. The constructor stores eight providers, and each get()
 * asks every provider once and passes the results to a new CompanyDataDeleter. Nothing is cached
 * here, so whether instances are shared between deleters depends only on how each provider
 * behaves. The constructor's parameter order differs from the order CompanyDataDeleter receives
 * its arguments, so the wiring follows the fields, not positions.
 */
package app.repository;

import app.backup.AccountStore;
import app.backup.CompanyStore;
import app.backup.CompanyStore_Factory;
import app.backup.FolderRepository2;
import app.backup.FolderRepository2_Factory;
import app.backup.LinkedItemRepository;
import app.backup.LinkedItemRepository_Factory;
import app.backup.UserAccountRepository;
import app.backup.UserNoteRepository;
import app.backup.UserNoteRepository_Factory;
import app.domain.ProfileRepository;
import app.security.KeyHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.realm.F0_2;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CompanyDataDeleter_Factory implements Factory {
    public final Provider<KeyHolder> keyHolderProvider;
    public final Provider<LinkedItemRepository> linkedItemRepositoryProvider;
    public final Provider<UserNoteRepository> userNoteRepositoryProvider;
    public final Provider<CompanyStore> companyStoreProvider;
    public final Provider<FolderRepository2> folderRepository2Provider;
    public final Provider<F0_2> realmProvider;
    public final Provider<UserAccountRepository> userAccountRepositoryProvider;
    public final Provider<ProfileRepository> profileRepositoryProvider;

    /**
     * The two leading raw Providers become the key holder and the realm provider, assigned
     * unchecked. Their element types are therefore checked only when get() hands the values to
     * CompanyDataDeleter.
     */
    public CompanyDataDeleter_Factory(Provider provider, Provider provider2, ProfileRepositoryImpl_Factory profileRepositoryImplFactory, AccountStore accountStore, CompanyStore_Factory companyStoreFactory, UserNoteRepository_Factory userNoteRepositoryFactory, LinkedItemRepository_Factory linkedItemRepositoryFactory, FolderRepository2_Factory folderRepository2Factory) {
        this.keyHolderProvider = provider;
        this.realmProvider = provider2;
        // The cast passes through raw Provider, so the compiler does not check that this factory
        // yields a ProfileRepository. Each get() on it builds a new ProfileRepositoryImpl.
        this.profileRepositoryProvider = (Provider<ProfileRepository>) (Provider) profileRepositoryImplFactory;
        this.userAccountRepositoryProvider = accountStore;
        this.companyStoreProvider = companyStoreFactory;
        this.userNoteRepositoryProvider = userNoteRepositoryFactory;
        this.linkedItemRepositoryProvider = linkedItemRepositoryFactory;
        this.folderRepository2Provider = folderRepository2Factory;
    }

    @Override
    public final Object get() {
        // Arguments are evaluated left to right: key holder, realm, profile, user account,
        // company, notes, linked items, folders. If one provider throws, the later providers are
        // not asked and no deleter is built.
        return new CompanyDataDeleter(this.keyHolderProvider.get(), this.realmProvider.get(), this.profileRepositoryProvider.get(), this.userAccountRepositoryProvider.get(), this.companyStoreProvider.get(), this.userNoteRepositoryProvider.get(), this.linkedItemRepositoryProvider.get(), this.folderRepository2Provider.get());
    }
}
