/*
 * Injectable holder exposing the user note repository through one field.
 */
package app.sync4

import repository.UserNoteRepository
import javax.inject.Inject

class NoteRepositoryBinder @Inject constructor(val noteRepository: UserNoteRepository)
