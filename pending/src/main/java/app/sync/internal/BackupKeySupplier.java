package app.sync.internal;

import Ca.G_2;

import app.sync4.CloudBackupManager;
import app.sync4.ErrorLogger;

import com.selrovel.core.data.local.database.entities.BackupPublicKey;

import java.util.List;

/**
 * Emits the stored backup public keys, or an error when there are none.
 * Also returns the {@code M} value of an element when the source is a {@link G_2} array.
 */
public final class BackupKeySupplier implements va.a_2.a_3, cb.p_2 {

    public final Object source;

    /**
     * Constructor for backup key supplier.
     *
     * @param source source object
     */
    public BackupKeySupplier(Object source) {
        this.source = source;
    }

    @Override
    public int b(int index) {
        // Valid only when source is a G_2 array; any other source throws ClassCastException here.
        return ((G_2[]) this.source)[index].M;
    }

    @Override
    public void e(ob.a_2.a_3 resultEmitter) {
        // Valid only when source is a CloudBackupManager, so each instance serves just one of its
        // two interfaces.
        List<BackupPublicKey> backupPublicKeys = ((CloudBackupManager) this.source).backupPublicKeyRepository.get();
        // An empty list is never emitted; it becomes an error instead.
        if (!backupPublicKeys.isEmpty()) {
            resultEmitter.e(backupPublicKeys);
        } else {
            ErrorLogger.emitError("BackupPublicKey Collection empty", resultEmitter);
        }
    }
}
