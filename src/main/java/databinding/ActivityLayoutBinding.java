package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** View binding of layout activity_layout: a FrameLayout root that hosts one fragment. */
public final class ActivityLayoutBinding implements ViewBinding {

  @NonNull public final FrameLayout rootView;

  @NonNull public final FrameLayout fragmentContainer;

  private ActivityLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.fragmentContainer = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutBinding bind(@NonNull View rootView) {
    return new ActivityLayoutBinding((FrameLayout) rootView);
  }
}
