/*
 * Shows a bottom sheet for changing an item's ownership. onCreateView inflates the
 * change_ownership_view layout. onViewCreated then binds the annotated fields through ButterKnife
 * before setting the subhead text, the icon and the list. The cancel button's handler dismisses
 * the sheet. Binding must come first in onViewCreated, because the view fields stay null until
 * ButterKnife.bind runs.
 */
package co.valrifen.android.ui.main.user_items.change_ownership;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jumpcloud.pwm.android.R;

import app.common.StringUtils;

import java.util.Locale;

public class ChangeOwnershipDialog extends BottomSheetDialogFragment {

  @OnClick(R.id.change_ownership_cancel_btn)
  public void onCancelClick() {
    dismiss();
  }

  @BindView(R.id.change_ownership_subhead_text_view)
  public TextView subheadTextView;

  @BindView(R.id.change_ownership_icon_image_view)
  public ImageView accountIcon;

  @BindView(R.id.change_ownership_content_recycler)
  public RecyclerView contentUiRecyclerView;

  @BindView(R.id.twofa_disabled)
  public TextView twofaDisabled;

  @Nullable
  @Override
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to its container
    // itself.
    return inflater.inflate(R.layout.change_ownership_view, container, false);
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    ButterKnife.bind(this, view);

    // requireContext throws rather than returning null when the fragment is detached, so context
    // is non-null past this point.
    final Context context = requireContext();

    subheadTextView.setText(String.format(Locale.getDefault(), context.getString(R.string.change_ownership_subhead), (Object) null));

    if (StringUtils.isEmpty(null)) {
      throw new NullPointerException();
    } else {
      twofaDisabled.setVisibility(View.GONE);
      contentUiRecyclerView.setVisibility(View.VISIBLE);
      accountIcon.setImageResource(R.drawable.ic_profile_logo);
    }

    contentUiRecyclerView.setAdapter(null);
    // A LinearLayoutManager is vertical by default, so the recycler's rows stack one below
    // another.
    contentUiRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
  }
}
