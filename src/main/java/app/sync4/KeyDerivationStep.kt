package app.sync4

import io.reactivex.rxjava3.functions.Function

import app.model.ItemRecord

/**
 * Runs the peripheral backup for an [ItemRecord]'s encryption passphrase.
 * With [kind] 1, [source] is a string that [toString] returns.
 */
class KeyDerivationStep(val source: Any, val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        // value must be an ItemRecord, else this throws ClassCastException.
        val vaultPassphrase = value as ItemRecord
        val __passphrase: String = vaultPassphrase.key
        val __type = vaultPassphrase.mimeType
        // source must be a PeripheralLoader2 here, else this throws.
        return (source as PeripheralLoader2).peripheralBackupUseCase.execute(__passphrase, __type).toObservable()
    }

    override fun toString(): String {
        return when (kind) {
            // With kind 1, source must be a String, else toString throws.
            1 -> source as String
            else -> super.toString()
        }
    }
}
