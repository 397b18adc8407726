package app.sync

import app.domain.CreditCardsRepository
import app.domain.PendingRequestRepository
import com.selrovel.core.utils.belrivel.BelrivelManager
import javax.inject.Inject

/**
 * Receives the pending request and credit card repositories and BelrivelManager through injection.
 */
class PaymentSyncHandler @Inject constructor(
    private val pendingRequestRepository: PendingRequestRepository,
    private val creditCardsRepository: CreditCardsRepository,
    private val belrivelManager: BelrivelManager
)
