/*
 * Dagger factory that builds a CloudBackupManager from a VaultBackup, user preferences and a
 * backup public-key repository. The key repository arrives as the concrete
 * BackupPublicKeyRepositoryImpl_Factory and is kept as a provider of the BackupPublicKeyRepository
 * interface; each get resolves all three and builds a new manager.
 */
package app.sync4;

import app.backup3.VaultBackup;
import app.domain.BackupPublicKeyRepository;
import app.preferences.UserPreferences;
import app.repository.BackupPublicKeyRepositoryImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CompositeFactory implements Factory<CloudBackupManager> {
    public final Provider<VaultBackup> vaultBackupProvider;

    public final Provider<UserPreferences> preferencesProvider;

    public final Provider<BackupPublicKeyRepository> backupPublicKeyRepositoryProvider;

    public CompositeFactory(Provider<VaultBackup> vaultBackupProvider,
            Provider<UserPreferences> preferencesProvider,
            BackupPublicKeyRepositoryImpl_Factory backupPublicKeyRepositoryFactory) {
        this.vaultBackupProvider = vaultBackupProvider;
        this.preferencesProvider = preferencesProvider;
        // Unchecked cast through raw Provider: if the factory yields something that is not a
        // BackupPublicKeyRepository, ClassCastException is thrown in get, not here.
        this.backupPublicKeyRepositoryProvider =
                (Provider<BackupPublicKeyRepository>) (Provider) backupPublicKeyRepositoryFactory;
    }

    @Override
    public CloudBackupManager get() {
        return new CloudBackupManager(vaultBackupProvider.get(), preferencesProvider.get(), backupPublicKeyRepositoryProvider.get());
    }
}
