package app.sync.internal;

import inet.ipaddr.ipv4.IPv4AddressSegment;

import app.sync4.CloudBackupManager;
import app.sync4.ErrorLogger;

import com.selrovel.core.data.local.database.entities.BackupPublicKey;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.List;

/**
 * Emits the stored backup public keys, or an error when there are none.
 * Also returns the segment value of an element when the source is an {@link IPv4AddressSegment} array.
 */
public final class BackupKeySupplier implements SingleOnSubscribe<Object> {

    public final Object source;

    /**
     * Constructor for backup key supplier.
     *
     * @param source source object
     */
    public BackupKeySupplier(Object source) {
        this.source = source;
    }

    public int b(int index) {
        // Valid only when source is an IPv4AddressSegment array; any other source throws ClassCastException here.
        return ((IPv4AddressSegment[]) this.source)[index].getSegmentValue();
    }

    @Override
    public void subscribe(SingleEmitter<Object> resultEmitter) {
        // Valid only when source is a CloudBackupManager, so each instance serves just one of its
        // two roles.
        List<BackupPublicKey> backupPublicKeys = ((CloudBackupManager) this.source).getBackupPublicKeyRepository().get();
        // An empty list is never emitted; it becomes an error instead.
        if (!backupPublicKeys.isEmpty()) {
            resultEmitter.onSuccess(backupPublicKeys);
        } else {
            ErrorLogger.emitError("BackupPublicKey Collection empty", resultEmitter);
        }
    }
}
