/*
 * Dagger factory for RestoredItemsImporter, which takes eleven dependencies: items, item copies,
 * folders, users, linked items, notes, company data, user accounts and the realm. Only the item
 * repository arrives as a typed factory. The other ten come in as raw Providers whose meaning is
 * fixed by parameter position alone. Each get() pulls one value from every provider and builds a
 * new importer; this class caches nothing.
 */
package app.repository;

import app.backup.CompanyStore;
import app.backup.FolderRepository;
import app.backup.FolderRepository2;
import app.backup.ItemCopyRepository;
import app.backup.ItemRepository;
import app.backup.ItemRepository2;
import app.backup.ItemRepository_Factory;
import app.backup.LinkedItemRepository;
import app.backup.UserAccountRepository;
import app.backup.UserNoteRepository;
import app.backup.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.realm.F0_2;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestoredItemsImporter_Factory implements Factory {
    public final Provider<ItemRepository> itemRepositoryProvider;
    public final Provider<ItemCopyRepository> itemCopyRepositoryProvider;
    public final Provider<FolderRepository2> folderRepository2Provider;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<LinkedItemRepository> linkedItemRepositoryProvider;
    public final Provider<UserNoteRepository> userNoteRepositoryProvider;
    public final Provider<ItemRepository2> itemRepository2Provider;
    public final Provider<F0_2> realmProvider;
    public final Provider<CompanyStore> companyStoreProvider;
    public final Provider<UserAccountRepository> userAccountRepositoryProvider;
    public final Provider<FolderRepository> folderRepositoryProvider;

    /**
     * Position mapping: provider is user accounts, provider2 linked items, provider3 company
     * store, provider4 notes, provider5 item copies, provider6 ItemRepository2, provider7
     * FolderRepository2, provider8 FolderRepository, provider9 users and provider10 the realm.
     * Because the types are raw, a swapped pair still compiles and shows up only when get() passes
     * the value on.
     */
    public RestoredItemsImporter_Factory(ItemRepository_Factory itemRepositoryFactory, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
        this.itemRepositoryProvider = itemRepositoryFactory;
        this.userAccountRepositoryProvider = provider;
        this.linkedItemRepositoryProvider = provider2;
        this.companyStoreProvider = provider3;
        this.userNoteRepositoryProvider = provider4;
        this.itemCopyRepositoryProvider = provider5;
        this.itemRepository2Provider = provider6;
        this.folderRepository2Provider = provider7;
        this.folderRepositoryProvider = provider8;
        this.userRepositoryProvider = provider9;
        this.realmProvider = provider10;
    }

    @Override
    public final Object get() {
        // Values are fetched left to right in the importer's parameter order. A provider that
        // throws therefore stops the later providers from being asked, and no importer is created.
        return new RestoredItemsImporter(this.itemRepositoryProvider.get(), this.userAccountRepositoryProvider.get(), this.linkedItemRepositoryProvider.get(), this.companyStoreProvider.get(), this.userNoteRepositoryProvider.get(), this.itemCopyRepositoryProvider.get(), this.itemRepository2Provider.get(), this.folderRepository2Provider.get(), this.folderRepositoryProvider.get(), this.userRepositoryProvider.get(), this.realmProvider.get());
    }
}
