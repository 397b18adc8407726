package app.sync4

import app.model.DocumentMetadata
import app.model.FolderItem
import app.model.UserLink
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * Saves a secure note: a new one (userLink null) gets a new item in [folder] of [profile]; an
 * existing one keeps its item and folder (a folder change is the view model's move) and takes the
 * new title and text. [isArchived] is the item's archived flag.
 */
class SaveUserNoteAction(
    private val userLink: UserLink?,
    private val folder: FolderItem,
    private val profile: DocumentMetadata,
    private val title: String,
    private val description: String?,
    private val useCase: NoteRepositoryProvider,
    private val isArchived: Boolean,
) : SingleOnSubscribe<UserLink> {
    override fun subscribe(emitter: SingleEmitter<UserLink>) {
        val note = userLink ?: UserLink().apply { bindUser(newUserItem(folder, profile, this@SaveUserNoteAction.title)) }
        val item = note.user
        item.hidden = isArchived
        item.setDisplayName(title)
        item.lastUpdated = System.currentTimeMillis()
        note.title = title
        note.description = description ?: ""
        emitter.onSuccess(useCase.noteRepository.saveNote(note))
    }
}
