/*
 * Builds a ServerSubscribeTask for dependency injection by taking a VaultBackup from its provider
 * and passing it to the task's constructor.
 */
package app.sync4;

import app.backup3.VaultBackup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServerSubscribeTaskFactory implements Factory<ServerSubscribeTask> {
    public final Provider<VaultBackup> vaultBackupProvider;

    public ServerSubscribeTaskFactory(Provider<VaultBackup> provider) {
        this.vaultBackupProvider = provider;
    }

    @Override // javax.inject.Provider
    public final ServerSubscribeTask get() {
        // A new task is created on every get(), even when the provider hands back a shared backup.
        VaultBackup vaultBackup = this.vaultBackupProvider.get();
        return new ServerSubscribeTask(vaultBackup);
    }
}
