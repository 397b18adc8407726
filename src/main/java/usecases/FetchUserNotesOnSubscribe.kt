package usecases

import app.model.UserLink
import app.sync4.NoteRepositoryBinder
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** The note list's fetch: the notes of the selected folder ("" = every folder). */
class FetchUserNotesOnSubscribe(
    private val useCase: NoteRepositoryBinder,
    private val folderUuid: String
) : SingleOnSubscribe<List<UserLink>> {
    override fun subscribe(emitter: SingleEmitter<List<UserLink>>) {
        emitter.onSuccess(useCase.noteRepository.getNotes(folderUuid))
    }
}
