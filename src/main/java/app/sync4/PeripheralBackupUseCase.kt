package app.sync4

import app.model.ItemRecord
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * The continuous backup to the paired extensions (peripherals): each one gets the vault's payload
 * again (VaultExporter), and its uid is emitted once the payload went out.
 */
class PeripheralBackupUseCase @Inject constructor(private val vaultExporter: VaultExporter) {

    fun backup(peripherals: List<ItemRecord>): Observable<String> = Observable.fromIterable(peripherals).map { peripheral ->
        val payload = vaultExporter.buildSyncPayload(0L).put("peripheral", peripheral.uuid)
        vaultExporter.socket.send(payload, "sync")
        peripheral.uuid
    }
}
