/*
 * Builds a PeripheralBackupUseCase for dependency injection by taking a VaultBackup from its
 * provider and passing it to the use case's constructor.
 */
package app.sync4;

import app.backup3.VaultBackup;
import backup.VaultBackupFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PeripheralBackupUseCaseFactory implements Factory<PeripheralBackupUseCase> {
    public final Provider<VaultBackup> vaultBackupProvider;

    /**
     * The constructor takes the concrete VaultBackupFactory rather than any Provider, so only that
     * one source can be wired in.
     */
    public PeripheralBackupUseCaseFactory(VaultBackupFactory provider) {
        this.vaultBackupProvider = provider;
    }

    @Override // javax.inject.Provider
    public final PeripheralBackupUseCase get() {
        VaultBackup vaultBackup = this.vaultBackupProvider.get();
        return new PeripheralBackupUseCase(vaultBackup);
    }
}
