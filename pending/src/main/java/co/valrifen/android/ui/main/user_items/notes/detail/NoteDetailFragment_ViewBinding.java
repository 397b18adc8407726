/*
 * Attaches views from an inflated note-detail layout to a NoteDetailFragment and detaches them
 * again. The constructor assigns the cast views to the fragment's fields and hooks save, restore,
 * delete and back clicks to listener objects holding the fragment, keeping those four views here.
 * unbind nulls target first, clears the fragment's fields and removes the four listeners; calling
 * it twice throws IllegalStateException.
 */
package co.valrifen.android.ui.main.user_items.notes.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class NoteDetailFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind reads it, throws if it is null, then nulls it.
   */
  public NoteDetailFragment target;

  public View saveButtonView;

  public View restoreButtonView;

  public View deleteButtonView;

  public View backButtonView;

  public NoteDetailFragment_ViewBinding(final NoteDetailFragment target, View source) {
    this.target = target;

    View view;
    // The save button view is cast and stored in the fragment, then kept here and given a
    // listener; a missing id makes the setOnClickListener call throw NullPointerException.
    view = source.findViewById(R.id.note_detail_save_button);
    target.saveBtn = Utils.castView(view, R.id.note_detail_save_button, "field 'saveBtn'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new SaveClickListener(target));
    target.footerLayout = Utils.castView(source.findViewById(R.id.note_detail_footer), R.id.note_detail_footer, "field 'footerLayout'", RelativeLayout.class);
    // Only type-checked; the fragment keeps no field for the title label.
    Utils.castView(source.findViewById(R.id.note_detail_title_textview), R.id.note_detail_title_textview, "field 'titleTextView'", TextView.class);
    target.titleEditText = Utils.castView(source.findViewById(R.id.note_detail_title_edittext), R.id.note_detail_title_edittext, "field 'titleEditText'", TextInputEditText.class);
    target.contentEditText = Utils.castView(source.findViewById(R.id.note_detail_content_edittext), R.id.note_detail_content_edittext, "field 'contentEditText'", TextInputEditText.class);
    // The restore view is typed as a TextView; clicks on it go to RestoreClickListener.
    view = source.findViewById(R.id.note_detail_restore_btn);
    target.restoreBtn = Utils.castView(view, R.id.note_detail_restore_btn, "field 'restoreBtn'", TextView.class);
    restoreButtonView = view;
    view.setOnClickListener(new RestoreClickListener(target));
    view = source.findViewById(R.id.note_detail_delete_button);
    target.deleteBtn = Utils.castView(view, R.id.note_detail_delete_button, "field 'deleteBtn'", ImageView.class);
    deleteButtonView = view;
    view.setOnClickListener(new DeleteClickListener(target));
    // The share button is bound without a listener from this class, so unbind only nulls its
    // field.
    target.shareBtn = Utils.castView(source.findViewById(R.id.note_detail_share_button), R.id.note_detail_share_button, "field 'shareBtn'", ImageView.class);
    target.updateFolder = Utils.castView(source.findViewById(R.id.note_detail_update_folder), R.id.note_detail_update_folder, "field 'updateFolder'", Button.class);
    target.folderText = Utils.castView(source.findViewById(R.id.note_detail_folder_text_view), R.id.note_detail_folder_text_view, "field 'folderText'", TextView.class);
    target.folderLayout = Utils.castView(source.findViewById(R.id.note_detail_folder_layout), R.id.note_detail_folder_layout, "field 'folderLayout'", LinearLayout.class);
    // The back view is not cast and never stored in the fragment; it is kept here only to carry
    // the back listener.
    view = source.findViewById(R.id.note_detail_back_btn);
    backButtonView = view;
    view.setOnClickListener(new BackClickListener(target));
  }

  @Override
  public final void unbind() {
    NoteDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveBtn = null;
    target.footerLayout = null;
    target.titleEditText = null;
    target.contentEditText = null;
    target.restoreBtn = null;
    target.deleteBtn = null;
    target.shareBtn = null;
    target.updateFolder = null;
    target.folderText = null;
    target.folderLayout = null;

    // Listeners are detached before the view references are dropped, so the views no longer point
    // to listener objects holding the fragment.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    restoreButtonView.setOnClickListener(null);
    restoreButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
