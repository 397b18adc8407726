/*
 * Dagger factory for FolderRepositoryImpl, built from a profile repository, a folder repository, a
 * UserAccountsUseCase and user preferences. Each get() resolves all four at call time and passes
 * them in that order, which differs from the constructor's parameter order.
 */
package app.repository;

import app.backup.FolderRepository;
import app.backup.FolderRepository_Factory;
import app.domain.ProfileRepository;
import app.preferences.UserPreferences;
import app.sync.UserAccountsFactory;
import app.usecase.UserAccountsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FolderRepositoryImpl_Factory implements Factory {
    public final Provider<FolderRepository> folderRepositoryProvider;
    public final Provider<ProfileRepository> profileRepositoryProvider;
    public final Provider<UserAccountsUseCase> userAccountsUseCaseProvider;
    public final Provider<UserPreferences> userPreferencesProvider;

    /**
     * The first raw Provider is the profile repository and the last is user preferences, both
     * assigned unchecked. FolderRepository_Factory and UserAccountsFactory fill the two middle
     * slots directly.
     */
    public FolderRepositoryImpl_Factory(Provider provider, FolderRepository_Factory folderRepositoryFactory, UserAccountsFactory userAccountsFactory, Provider provider2) {
        this.profileRepositoryProvider = provider;
        this.folderRepositoryProvider = folderRepositoryFactory;
        this.userAccountsUseCaseProvider = userAccountsFactory;
        this.userPreferencesProvider = provider2;
    }

    @Override
    public final Object get() {
        return new FolderRepositoryImpl(this.profileRepositoryProvider.get(), this.folderRepositoryProvider.get(), this.userAccountsUseCaseProvider.get(), this.userPreferencesProvider.get());
    }
}
