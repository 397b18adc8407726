package app.accounts;

import entries.Adapter.ItemBinder;
import web.topsites.SiteCursor;

/**
 * Branch (the top-sites binder) of the R8-merged class ProfileProvider; web.topsites.SiteCursor and
 * entries.Adapter.ItemBinder exist in no version and nothing calls it (its Function1 consumer has
 * rejoined). Rejoins ProfileProvider when they build.
 */
public final class SiteCursorProfileProvider implements ItemBinder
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
}
