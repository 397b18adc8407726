package app.accounts;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

import app.model.FolderItem;
import app.sync4.ErrorLogger;
import app.sync4.FolderPreferencesBinder;
import kotlin.jvm.functions.Function1;
import entries.Entry;
import entries.Source.Loader;

/**
 * Holds one target for three roles, and the method called decides its type. accept needs a
 * Function1, execute needs a FolderPreferencesBinder, and getPosition needs an Entry array.
 */
public final class FolderLookup implements Consumer, SingleOnSubscribe, Loader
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
        final FolderItem byId = folderPreferencesBinder.folderRepository.findById(folderId);
        if (byId != null) {
            resultEmitter.onSuccess(byId);
        }
        else {
            ErrorLogger.logAndEmit("Folder not found", resultEmitter);
        }
    }
    
    @Override
    public int getPosition(final int n) {
        return ((Entry[])this.source)[n].position;
    }
}
