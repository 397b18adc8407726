package app.sync4

import app.domain.PeripheralRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import javax.inject.Inject

class PeripheralLoader2 @Inject constructor(
    val peripheralRepository: PeripheralRepository,
    val peripheralBackupUseCase: PeripheralBackupUseCase
) {
    /**
     * Reads the repository only on subscription, backs the vault up to each paired extension
     * (KeyDerivationStep) and gathers what each backup emits into one list.
     */
    fun loadPeripherals() = Single.fromCallable { peripheralRepository.get() }
        .toObservable()
        .flatMapIterable(ListToIterable as Function<Any, Iterable<Any>>)
        .flatMap { peripheral -> KeyDerivationStep(this, 0).apply(peripheral) as Observable<String> }
        .toList()

    /** The continuous backup to the paired extensions, under the name SyncViewModel runs it. */
    fun execute() = loadPeripherals()
}
