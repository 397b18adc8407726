package app.accounts;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

import app.model.DocumentMetadata;
import app.sync4.ErrorLogger;
import app.sync4.ProfileLoader;
import kotlin.jvm.functions.Function1;

/**
 * Holds one target for three roles, and its type depends on the method called. bind needs a
 * SiteCursor, accept needs a Function1, and execute needs a ProfileLoader. (bind waits in pending/
 * as SiteCursorProfileProvider.)
 */
public final class ProfileProvider implements Consumer, SingleOnSubscribe
{
    public final Object target;
    
    public ProfileProvider(final Object target) {
        this.target = target;
    }
    
    @Override
    public void accept(final Object o) {
        final Function1 function1 = (Function1)this.target;
        function1.invoke(o);
    }
    
    @Override
    public void subscribe(final SingleEmitter resultEmitter) {
        final DocumentMetadata profile = ((ProfileLoader)this.target).profileRepository.getProfile();
        if (profile != null) {
            resultEmitter.onSuccess(profile);
        }
        else {
            ErrorLogger.logAndEmit("profile not found", resultEmitter);
        }
    }
}
