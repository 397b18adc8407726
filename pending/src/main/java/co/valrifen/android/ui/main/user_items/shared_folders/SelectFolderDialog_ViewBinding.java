/*
 * Wires SelectFolderDialog's view fields and its clear-click handler to views in the inflated
 * layout, and undoes this on unbind. The clear label is looked up as a required view and gets a
 * ClearClickListener. The recycler and the search view are looked up with plain findViewById.
 */
package co.valrifen.android.ui.main.user_items.shared_folders;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class SelectFolderDialog_ViewBinding implements Unbinder {

    public SelectFolderDialog target;

    /**
     * Kept so that unbind can detach the listener after the dialog's fields are cleared.
     */
    public View clearView;

    @UiThread
    public SelectFolderDialog_ViewBinding(SelectFolderDialog target, View source) {
        this.target = target;

        View clear = Utils.findRequiredView(source, R.id.clear_selection_text, "method 'onClearClick'");
        target.clear = Utils.castView(clear, R.id.clear_selection_text, "field 'clear'", TextView.class);
        clearView = clear;
        clear.setOnClickListener(new ClearClickListener(target));
        target.foldersRV = Utils.castView(source.findViewById(R.id.select_folder_recycler), R.id.select_folder_recycler, "field 'foldersRV'", RecyclerView.class);
        target.searchView = Utils.castView(source.findViewById(R.id.search_view), R.id.search_view, "field 'searchView'", SearchView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        SelectFolderDialog target = this.target;
        // unbind may run only once, because target is nulled below and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clear = null;
        target.foldersRV = null;
        target.searchView = null;

        // Removing the listener drops the ClearClickListener's reference to the dialog.
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
