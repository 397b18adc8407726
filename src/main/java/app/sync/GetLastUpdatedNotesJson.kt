/*
 * Holds the note repository, the pending-request lookup and casbinManager, which
 * SyncPayloadBuilder reads when it serializes updated notes.
 */
package app.sync

import app.domain.PendingRequestRepository
import app.domain.UserNoteRepository
import com.selrovel.core.utils.casbin.CasbinManager
import javax.inject.Inject

class GetLastUpdatedNotesJson @Inject constructor(
    val userNoteRepository: UserNoteRepository,
    val pendingRequestRepository: PendingRequestRepository,
    val casbinManager: CasbinManager,
)
