package app.sync4

import app.repository.PeripheralRepository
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
}
