/*
 * Applies a StorageLimit-dependent state change to a card view model and reports a Boolean
 * outcome; only Closed and active Frozen items are written.
 */
package lock.state

import viewmodel.CreditCardDetailsViewModel

object LockGuard {

    /**
     * For example, Frozen with active false leaves the item untouched and returns false, while
     * Closed always writes Inactive and returns true.
     */
    fun applyState(item: CreditCardDetailsViewModel, active: Boolean): Boolean {
        val out: Boolean
        when (item.r()) {
            StorageLimit.Closed -> {
                item.s(SubscribeSuccessHandler.Inactive)
                out = true
            }

            // Trashed only passes the caller's flag through without touching the item.
            StorageLimit.Trashed -> {
                out = active
            }

            StorageLimit.Frozen -> {
                if (active) item.s(SubscribeSuccessHandler.Inactive)
                out = active
            }

            StorageLimit.Locked -> {
                out = true
            }

            StorageLimit.Shared -> {
                out = true
            }
        }
        return out
    }
}
