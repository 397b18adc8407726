/*
 * Looks up a folder by name when an RxJava Single is subscribed, emitting the found FolderItem or
 * failing with a "folder not found" Throwable.
 */
package app.sync4;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import app.model.FolderItem;



public final class FolderLookupAction implements SingleOnSubscribe<Object> {
    public final FolderRepositoryHolder holder;
    public final String folderName;

    public FolderLookupAction(FolderRepositoryHolder holder, String folderName) {
        this.holder = holder;
        this.folderName = folderName;
    }

    @Override // SingleOnSubscribe
    public final void subscribe(SingleEmitter<Object> resultEmitter) {
        // The lookup runs at subscription time, not at construction, so each subscription queries
        // the repository afresh.
        FolderItem folderItemFindFolder = this.holder.folderRepository.findFolder(this.folderName);
        if (folderItemFindFolder != null) {
            resultEmitter.onSuccess(folderItemFindFolder);
        } else {
            resultEmitter.onError(new Throwable("folder not found"));
        }
    }
}
