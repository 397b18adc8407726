/*
 * Dagger factory that builds a new NotificationLogHandler around the vault sync repository on each
 * get call.
 */
package app.sync4;

import app.vault.upload.VaultSyncRepository;
import app.vault.upload.VaultSyncSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TokenWrapperFactory implements Factory {

    public final Provider<VaultSyncRepository> vaultSyncRepositoryProvider;

    /**
     * The VaultSyncSource is stored directly as the repository provider, so it must itself be a
     * Provider; get casts what it yields to VaultSyncRepository.
     */
    public TokenWrapperFactory(VaultSyncSource vaultSyncSource) {
        this.vaultSyncRepositoryProvider = vaultSyncSource;
    }

    @Override
    public final Object get() {
        return new NotificationLogHandler((VaultSyncRepository) this.vaultSyncRepositoryProvider.get());
    }
}
