package app.sync4

import app.model.UserLink
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/** Loads the note with this uuid (a detached copy); an unknown uuid is an error. */
class GetUserNoteAction(private val useCase: UserNoteHolder, private val uuid: String) : SingleOnSubscribe<UserLink> {
    override fun subscribe(emitter: SingleEmitter<UserLink>) {
        val note = useCase.userNoteRepository.getNoteByUuid(uuid)
        if (note != null) emitter.onSuccess(note) else ErrorLogger.report("note not found", emitter)
    }
}
