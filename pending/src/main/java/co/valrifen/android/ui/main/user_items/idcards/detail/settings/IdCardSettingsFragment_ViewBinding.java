/*
 * Connects IdCardSettingsFragment to its layout: it fills the recycler and delete button fields
 * and routes delete taps to onDeleteClick. unbind undoes all of this and may run only once.
 */
package co.valrifen.android.ui.main.user_items.idcards.detail.settings;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Utils;

import com.jumpcloud.pwm.android.R;

public class IdCardSettingsFragment_ViewBinding implements Unbinder {
  public IdCardSettingsFragment target;

  public View deleteButtonView;

  @UiThread
  public IdCardSettingsFragment_ViewBinding(final IdCardSettingsFragment target,
      final View source) {
    this.target = target;

    View view;
    //noinspection ConstantConditions
    view = source.findViewById(R.id.id_card_settings_content_ui);
    // The recycler is fetched with findViewById, not findRequiredView, so it is not rejected when
    // the layout lacks it.
    target.contentUiRecyclerView = Utils.castView(
        view,
        R.id.id_card_settings_content_ui,
        "field 'contentUiRecyclerView'",
        RecyclerView.class);

    // The delete button is required because a click method depends on it; without it the layout
    // fails here rather than on a later tap.
    view = Utils.findRequiredView(
        source,
        R.id.id_card_settings_delete_btn,
        "method 'onDeleteClick'");
    target.deleteButton = Utils.castView(
        view,
        R.id.id_card_settings_delete_btn,
        "field 'deleteButton'",
        Button.class);
    // A reference to the button is kept apart from the target so that unbind can still remove the
    // listener after the target is cleared.
    deleteButtonView = view;
    // Each tap goes through DebouncingClickListener before it calls onDeleteClick.
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(final View view) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardSettingsFragment target = this.target;
    // A second unbind throws, because the target is set to null on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.contentUiRecyclerView = null;
    target.deleteButton = null;

    // Removing the listener keeps a tap after unbind from reaching the fragment.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
