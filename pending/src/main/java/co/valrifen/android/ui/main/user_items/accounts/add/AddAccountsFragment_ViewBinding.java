/*
 * Binds AddAccountsFragment's toolbar, loading view and recycler view from the inflated layout and
 * clears them on unbind; no listeners are attached.
 */
package co.valrifen.android.ui.main.user_items.accounts.add;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class AddAccountsFragment_ViewBinding implements Unbinder {

    public AddAccountsFragment target;

    public AddAccountsFragment_ViewBinding(final AddAccountsFragment target, final View source) {
        this.target = target;

        target.toolbar = Utils.castView(source.findViewById(R.id.toolbar),
                R.id.toolbar, "field 'toolbar'", Toolbar.class);

        // This lookup has no cast and no required check, so a layout without the progress bar
        // leaves loadingUiView null.
        target.loadingUiView = source.findViewById(R.id.progress_bar);

        target.contentUiRecyclerView = Utils.castView(source.findViewById(R.id.content_ui),
                R.id.content_ui, "field 'contentUiRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        final AddAccountsFragment target = this.target;
        // unbind works only once; clearing target makes a second call throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.loadingUiView = null;
        target.contentUiRecyclerView = null;
    }
}
