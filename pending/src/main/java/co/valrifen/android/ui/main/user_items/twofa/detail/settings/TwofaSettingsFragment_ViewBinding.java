/*
 * Connects the fragment to its layout: it looks up the recycler view and delete button, assigns
 * them to the fragment's fields and installs the debounced delete listener. unbind clears all of
 * this exactly once.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail.settings;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class TwofaSettingsFragment_ViewBinding implements Unbinder {

  public TwofaSettingsFragment target;

  public View deleteView;

  public TwofaSettingsFragment_ViewBinding(TwofaSettingsFragment target, View source) {
    this.target = target;

    target.contentUiRecyclerView = ButterKnifeUtils
        .castView(source.findViewById(R.id.ad_settings_content_ui), R.id.ad_settings_content_ui,
            "field 'contentUiRecyclerView'", RecyclerView.class);
    // The delete button is a required view; findRequiredView fails when it is absent, while the
    // recycler view lookup passes findViewById's result straight to the cast.
    View view = Utils.findRequiredView(source, R.id.ad_settings_delete_btn,
        "method 'onDeleteClick'");
    target.deleteButton = ButterKnifeUtils
        .castView(view, R.id.ad_settings_delete_btn, "field 'deleteButton'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DeleteClickListener(target));
  }

  @Override
  public void unbind() {
    TwofaSettingsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeated unbind fail with the IllegalStateException above.
    this.target = null;

    target.contentUiRecyclerView = null;
    target.deleteButton = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
