package app.accounts;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;
import entries.Adapter.ItemBinder;
import web.topsites.SiteCursor;

/**
 * Branches (the top-sites binder and a Function1 consumer) of the R8-merged class ProfileProvider
 * serving the add-login domain picker; rejoin ProfileProvider when that screen builds.
 */
public final class SiteCursorProfileProvider implements Consumer, ItemBinder
{
    public final Object target;

    public SiteCursorProfileProvider(final Object target) {
        this.target = target;
    }

    @Override
    public Object bind(final int n, final Object o) {
        // o must be an Integer, or the cast throws.
        return ((SiteCursor)this.target).getItem(n).resolve((Integer)o);
    }
    
    @Override
    public void accept(final Object o) {
        final Function1 function1 = (Function1)this.target;
        function1.invoke(o);
    }
    
}
