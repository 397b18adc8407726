/*
 * Dagger factory that builds a BackupViewModel from four providers: three supplied as concrete
 * factory types and one as a raw Provider. get() resolves each provider in turn and hands the
 * values to the BackupViewModel constructor, so every call creates a new view model.
 */
package app.backup3;

import app.sync4.BackupHelperHolder;
import app.sync4.BackupHelperHolderFactory;
import app.sync4.CloudBackupManager;
import app.sync4.CompositeFactory;
import app.sync4.PeripheralBackupUseCase;
import app.sync4.PreferencesHolder2;
import app.sync4.PreferencesHolder2Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SessionFactory implements Factory {
    public final Provider<BackupHelperHolder> backupHelperHolder;
    public final Provider<PeripheralBackupUseCase> peripheralBackupUseCase;
    public final Provider<PreferencesHolder2> preferencesHolder2;
    public final Provider<CloudBackupManager> cloudBackupManager;

    /**
     * The raw Provider parameter is assigned to a generic field unchecked, so its element type is
     * only verified when get() assigns its value.
     */
    public SessionFactory(BackupHelperHolderFactory backupHelperHolder, Provider peripheralBackupUseCase, PreferencesHolder2Factory preferencesHolder2, CompositeFactory cloudBackupManager) {
        this.backupHelperHolder = backupHelperHolder;
        this.peripheralBackupUseCase = peripheralBackupUseCase;
        this.preferencesHolder2 = preferencesHolder2;
        this.cloudBackupManager = cloudBackupManager;
    }

    @Override
    public final Object get() {
        // The locals share the field names, so the fields must be read through this.
        BackupHelperHolder backupHelperHolder = this.backupHelperHolder.get();
        PeripheralBackupUseCase peripheralBackupUseCase = this.peripheralBackupUseCase.get();
        PreferencesHolder2 preferencesHolder2 = this.preferencesHolder2.get();
        CloudBackupManager cloudBackupManager = this.cloudBackupManager.get();
        return new BackupViewModel(backupHelperHolder, peripheralBackupUseCase, preferencesHolder2, cloudBackupManager);
    }
}
