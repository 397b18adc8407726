/*
 * Injectable holder that only exposes the supplied UserNoteRepository instance.
 */
package app.sync4

import app.repository.UserNoteRepository
import javax.inject.Inject

class UserNoteHolder @Inject constructor(
    val userNoteRepository: UserNoteRepository
)
