/*
 * Binds ADSettingsFragment's recycler view and delete button, and routes clicks on the delete
 * button to onDeleteClick through a b_2 subclass whose a() makes that call. a() releases the
 * fields and detaches the click listener, which needs the delete view kept in deleteView.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.settings;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import t2.b_2;
import butterknife.internal.Utils;

public class ADSettingsFragment_ViewBinding implements Unbinder {

    public ADSettingsFragment target;

    public View deleteView;

    public ADSettingsFragment_ViewBinding(
            final ADSettingsFragment target, View source) {
        this.target = target;

        target.contentUiRecyclerView = Utils.castView(source.findViewById(R.id.ad_settings_content_ui),
                R.id.ad_settings_content_ui, "field 'contentUiRecyclerView'", RecyclerView.class);
        View view;
        // Unlike the recycler lookup above, findRequiredView throws if the id is absent; its
        // description names the click method for that error.
        view = Utils.findRequiredView(source, R.id.ad_settings_delete_btn, "method 'onDeleteClick'");
        target.deleteButton = Utils.castView(view, R.id.ad_settings_delete_btn, "field 'deleteButton'",
                Button.class);
        // Kept so a() can remove the listener later; otherwise the listener would still hold
        // target after the bindings were cleared.
        deleteView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public final void a() {
                target.onDeleteClick();
            }
        });
    }

    @Override
    public final void a() {
        ADSettingsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.contentUiRecyclerView = null;
        target.deleteButton = null;

        // Removing the listener stops later clicks from calling onDeleteClick on a fragment whose
        // bindings are gone.
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
