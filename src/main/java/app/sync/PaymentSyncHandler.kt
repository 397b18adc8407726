/*
 * Receives the pending-request and credit-card repositories and a CasbinManager through injection
 * and keeps them as private properties; the class has no body.
 */
package app.sync

import app.domain.CreditCardsRepository
import app.domain.PendingRequestRepository
import com.selrovel.core.utils.casbin.CasbinManager
import javax.inject.Inject

class PaymentSyncHandler @Inject constructor(
    private val pendingRequestRepository: PendingRequestRepository,
    private val creditCardsRepository: CreditCardsRepository,
    private val casbinManager: CasbinManager
)
