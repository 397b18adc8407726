/*
 * Runnable that loads an account's avatar into a circular image view. It hands the view holder's
 * ImageLoader the target view, the account name and the account's raw UUID. The four references
 * are captured at construction, but the raw UUID is read only when run executes.
 */
package app.accounts;

import app.common.ImageLoader;
import app.model.Workspace;
import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarUpdater implements Runnable
{
    public final Workspace account;
    public final String accountName;
    public final AccountAdapter.AccountViewHolder presenter;
    public final CircleImageView target;
    
    public AvatarUpdater(final AccountAdapter.AccountViewHolder presenter, final CircleImageView target, final String accountName, final Workspace account) {
        this.presenter = presenter;
        this.target = target;
        this.accountName = accountName;
        this.account = account;
    }
    
    @Override
    public final void run() {
        final ImageLoader imageLoader = this.presenter.imageLoader;
        // Read at run time, so a change to the account between construction and run is reflected
        // here.
        final String rawUuid = this.account.getRawUuid();
        imageLoader.displayImageWithFallback(this.target, this.accountName, rawUuid);
    }
}
