/*
 * Connects MoveToFolderDialog's fields and its two click handlers to views in the inflated layout,
 * and undoes that in unbind. The cancel and add views are required and get debounced listeners
 * that call onCancelClick and onAddClick. The progress bar, search box and recycler are cast and
 * stored on the dialog.
 */
package co.valrifen.android.ui.main.user_items.change_ownership.move_to_profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jumpcloud.pwm.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MoveToFolderDialog_ViewBinding implements Unbinder {
  public MoveToFolderDialog target;

  public View cancelView;

  public View addView;

  public MoveToFolderDialog_ViewBinding(final MoveToFolderDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.move_to_folder_cancel, "method 'onCancelClick'");
    // Only checks that the cancel view is a TextView. The cast result is not kept, and the view is
    // held as a plain View so unbind can reach it.
    Utils.castView(view, R.id.move_to_folder_cancel, "field 'cancelBtn'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    // These three use findViewById instead of findRequiredView, so a field can end up null if the
    // layout lacks its view.
    target.addProgressBar = Utils.castView(source.findViewById(R.id.add_to_folder_progress_bar), R.id.add_to_folder_progress_bar, "field 'addProgressBar'", MaterialProgressBar.class);
    target.searchEditText = Utils.castView(source.findViewById(R.id.move_to_folder_search_editText), R.id.move_to_folder_search_editText, "field 'searchEditText'", EditText.class);
    target.foldersRV = Utils.castView(source.findViewById(R.id.move_to_folder_recycler), R.id.move_to_folder_recycler, "field 'foldersRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.move_to_folder_add, "method 'onAddClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClick();
      }
    });
  }

  @Override
  public void unbind() {
    MoveToFolderDialog target = this.target;
    // target is cleared first, so a second unbind throws. After that the dialog's three view
    // fields and both listeners are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addProgressBar = null;
    target.searchEditText = null;
    target.foldersRV = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
