package app.domain

import app.model.FileReference

/**
 * The pending requests of items (schema PendingRequest).
 */
interface PendingRequestRepository {
    fun findPendingRequest(id: String): FileReference?
}
