package app.accounts;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

import app.model.FolderItem;
import app.sync4.ErrorLogger;
import app.sync4.FolderPreferencesBinder;
import kotlin.jvm.functions.Function1;

/**
 * Holds one target for two roles, and the method called decides its type. accept needs a
 * Function1, subscribe needs a FolderPreferencesBinder. (Its getPosition over an Entry array waits in
 * pending/ as FolderLookupEntryLoader.)
 */
public final class FolderLookup implements Consumer, SingleOnSubscribe
{
    public final Object source;
    
    public FolderLookup(final Object source) {
        this.source = source;
    }
    
    @Override
    public void accept(final Object o) {
        final Function1 function1 = (Function1)this.source;
        function1.invoke(o);
    }
    
    @Override
    public void subscribe(final SingleEmitter resultEmitter) {
        final FolderPreferencesBinder folderPreferencesBinder = (FolderPreferencesBinder)this.source;
        final String folderId = folderPreferencesBinder.preferencesManager.getFolderId();
        // With none chosen yet (an empty id) the lookup gives the personal folder.
        final FolderItem byId = folderPreferencesBinder.folderRepository.findFolderOrFirst(folderId);
        if (byId != null) {
            resultEmitter.onSuccess(byId);
        }
        else {
            ErrorLogger.logAndEmit("Folder not found", resultEmitter);
        }
    }
}
