package app.loader

import app.model.FolderItem
import app.sync4.FolderRepositoryHolder2
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/** Loads all the folders of the vault (detached copies). */
class FolderListCallable(private val holder: FolderRepositoryHolder2) : SingleOnSubscribe<List<FolderItem>> {
    override fun subscribe(emitter: SingleEmitter<List<FolderItem>>) {
        emitter.onSuccess(holder.folderRepository.get())
    }
}
