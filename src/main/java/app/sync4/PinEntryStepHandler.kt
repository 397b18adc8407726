/*
 * Runs a PIN change as a state machine, one step per subscription, keeping the step in the shared
 * PinEntryState. STEP_INIT checks enteredPin against the stored PIN, STEP_OLD_PIN_ENTRY advances
 * unconditionally, and STEP_NEW_PIN_ENTRY saves newPin when it equals enteredPin. Each success
 * emits the step reached.
 */
package app.sync4

import app.crypto.CryptoUtils
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

internal class PinEntryStepHandler(val stateHolder: PinEntryState, val newPin: String, val enteredPin: String) : SingleOnSubscribe<String> {
    override fun subscribe(callback: SingleEmitter<String>) {
        when (stateHolder.step) {
            "STEP_INIT" -> {
                val encryptedPin = stateHolder.preferencesManager.sharedPreferences.getString("loki", null)
                if (encryptedPin != null) {
                    val salt = stateHolder.preferencesManager.sharedPreferences.getString("thor", null)
                    val key = CryptoUtils.decodeKey(salt)
                    val decryptedPin = CryptoUtils.decryptString(encryptedPin, key, 0)
                    if (decryptedPin.equals(enteredPin)) {
                        stateHolder.step = "STEP_OLD_PIN_ENTRY"
                    }
                    // A wrong PIN leaves the step at STEP_INIT, so the caller sees STEP_INIT
                    // again; with no stored PIN nothing is emitted.
                    callback.onSuccess(stateHolder.step!!)
                }
            }
            "STEP_OLD_PIN_ENTRY" -> {
                stateHolder.step = "STEP_NEW_PIN_ENTRY"
                callback.onSuccess(stateHolder.step!!)
            }
            "STEP_NEW_PIN_ENTRY" -> {
                // After either outcome no branch matches the new step, so later subscriptions emit
                // nothing.
                if (newPin == enteredPin) {
                    stateHolder.step = "STEP_NEW_PIN_CONFIRMATION"
                    val encryptedPin = CryptoUtils.encryptString(
                        newPin,
                        CryptoUtils.decodeKey(stateHolder.preferencesManager.sharedPreferences.getString("thor", null)),
                        0,
                        0
                    )
                    // apply() updates the in-memory preferences at once and writes to disk
                    // asynchronously.
                    stateHolder.preferencesManager.sharedPreferences.edit().putString("loki", encryptedPin).apply()
                    callback.onSuccess(stateHolder.step!!)
                } else {
                    stateHolder.step = "STEP_NEW_PIN_ERROR"
                    callback.onSuccess(stateHolder.step!!)
                }
            }
        }
    }
}
