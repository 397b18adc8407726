/*
 * Target acts as a Function1 when accept is called and as an ItemsViewModel when run is called as
 * an Rx Action. run posts TRUE to the view model's busyState and logs a debug line under the view
 * model's tag.
 */
package app.accounts;

import io.reactivex.rxjava3.functions.Consumer;

import app.common.AppLogger;
import app.core.util.LogTags;
import app.items.ItemsViewModel;
import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.functions.Function1;
import java.util.Map;

public final class UnlockExtensionTask implements Consumer, Action
{
    public final Object target;
    
    public UnlockExtensionTask(final Object target) {
        this.target = target;
    }
    
    @Override
    public void accept(final Object o) {
        final Function1 function1 = (Function1)this.target;
        function1.invoke(o);
    }
    
    @Override
    public void run() {
        final ItemsViewModel itemsViewModel = (ItemsViewModel)this.target;
        // postValue hands the value to the main thread. Observers see it later, and of several
        // quick posts only the last may be delivered.
        itemsViewModel.busyState.postValue(Boolean.TRUE);
        AppLogger.logDebug(LogTags.getTag(itemsViewModel).concat("::onPromptUnlockExtension  completed"));
    }
}
