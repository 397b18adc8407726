package app.sync4

import app.domain.PeripheralRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class PeripheralLoader2 @Inject constructor(
    val peripheralRepository: PeripheralRepository,
    val peripheralBackupUseCase: PeripheralBackupUseCase
) {
    /**
     * Reads the repository only on subscription, and gathers everything backup emits into one
     * list.
     */
    fun loadPeripherals() = Single.fromCallable { peripheralRepository.get() }
        .toObservable()
        .flatMap { peripherals -> peripheralBackupUseCase.backup(peripherals) }
        .toList()

    /** The continuous backup to the paired extensions, under the name SyncViewModel runs it. */
    fun execute() = loadPeripherals()
}
