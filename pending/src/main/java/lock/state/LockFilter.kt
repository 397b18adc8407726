/*
 * Chooses which credit card view models stay visible according to the StorageLimit value returned
 * by r(). The class also implements CardEditFragment and a Tasks Continuation, with empty bodies.
 */
package lock.state

import app.rum.parsing.CardEditFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import sdk.SdkCore
import viewmodel.CreditCardDetailsViewModel

class LockFilter : CardEditFragment, Continuation<Any, Any?> {
    override fun onInitialize(sdkCore: SdkCore) {}
    override fun then(task: Task<Any>): Any? = null

    companion object {
        /**
         * Returns vm itself for Closed and Frozen and null for Trashed, Locked and Shared; the
         * when covers every listed StorageLimit value with no else branch.
         */
        fun filterActive(vm: CreditCardDetailsViewModel): CreditCardDetailsViewModel? = when (vm.r()) {
            StorageLimit.Closed -> vm
            StorageLimit.Trashed -> null
            StorageLimit.Frozen -> vm
            StorageLimit.Locked -> null
            StorageLimit.Shared -> null
        }
    }
}
