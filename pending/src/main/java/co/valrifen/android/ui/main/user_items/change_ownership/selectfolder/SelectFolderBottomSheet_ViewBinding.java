/*
 * Connects a SelectFolderBottomSheet to its inflated layout: the constructor copies three views
 * found in source into the sheet's public fields, and unbind drops the binding's own reference
 * along with those fields.
 */
package co.valrifen.android.ui.main.user_items.change_ownership.selectfolder;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

/**
 * Binds the three views of SelectFolderBottomSheet by id, and unbind nulls them again.
 */
public class SelectFolderBottomSheet_ViewBinding implements Unbinder {
    public SelectFolderBottomSheet target;

    public SelectFolderBottomSheet_ViewBinding(SelectFolderBottomSheet target, View source) {
        this.target = target;
        int ignored = Utils.a;
        // Each view is looked up with findViewById and passed to Utils.castView with its id and a
        // field label, and onViewCreated reads all three fields after ButterKnife.bind.
        target.recyclerView = Utils.castView(source.findViewById(R.id.select_folder_recycler), R.id.select_folder_recycler, "field 'recyclerView'", RecyclerView.class);
        target.btnSave = Utils.castView(source.findViewById(R.id.select_folder_save), R.id.select_folder_save, "field 'btnSave'", TextView.class);
        target.searchView = Utils.castView(source.findViewById(R.id.search_view), R.id.search_view, "field 'searchView'", SearchView.class);
    }

    @Override
    public final void unbind() {
        // The local copy keeps the sheet reachable so its fields can still be nulled after
        // this.target is cleared.
        SelectFolderBottomSheet target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.btnSave = null;
        target.searchView = null;
    }
}
