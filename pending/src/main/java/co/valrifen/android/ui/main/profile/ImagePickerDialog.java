/*
 * Bottom-sheet dialog that inflates the image picker layout, binds its camera, gallery and cancel
 * buttons through ButterKnife once the view exists, and routes cancel to n2.
 */
package co.valrifen.android.ui.main.profile;

import util.FragmentHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.b_2;
import androidx.fragment.app.l0_2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jumpcloud.pwm.android.R;

public class ImagePickerDialog extends BottomSheetDialogFragment {

  @Override
  public final View onCreateView(final LayoutInflater inflater,
                                 final ViewGroup container,
                                 final Bundle savedInstanceState) {
    // Passing false leaves attaching the inflated view to the container to the fragment machinery.
    return inflater.inflate(R.layout.image_picker_dialog_view, container, false);
  }

  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    // Binding runs here, after onCreateView, because the bound buttons exist only once the layout
    // is inflated.
    ButterKnife.bind(this, view);
  }

  @Override
  public final void m2() {
    n2();
  }

  @Override
  public final void t2(final l0_2 manager, final String tag) {
    final b_2 transaction = FragmentHelper.newTransaction(manager, manager);
    transaction.e(0, this, tag, 1);
    transaction.j();
  }

  @OnClick
  public void onCameraClick() {
    throw null;
  }

  @OnClick
  public void onGalleryClick() {
    throw null;
  }

  /**
   * Reached from CancelClickListener, it makes the same n2 call as m2.
   */
  @OnClick
  public void onCancel() {
    n2();
  }
}
