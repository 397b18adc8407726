/*
 * Receives the user-account and pending-request repositories and a CasbinManager through injection
 * and keeps them as private properties; the class has no body.
 */
package app.sync

import app.domain.PendingRequestRepository
import domain.UserAccountRepository
import com.selrovel.core.utils.casbin.CasbinManager
import javax.inject.Inject

class PendingRequestHandler @Inject constructor(
    private val userAccountRepository: UserAccountRepository,
    private val pendingRequestRepository: PendingRequestRepository,
    private val casbinManager: CasbinManager
)
