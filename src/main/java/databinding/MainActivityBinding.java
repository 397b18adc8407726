package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** View binding of layout main_activity: the header, the tab content, the tab bar and the overlays. */
public final class MainActivityBinding implements ViewBinding {

  @NonNull public final CoordinatorLayout rootView;
  @NonNull public final CoordinatorLayout mykiCoordinatorLayout;
  @NonNull public final ImageView headerIcon;
  @NonNull public final TextView pendingNotifications;
  @NonNull public final FrameLayout containerContent;
  @NonNull public final FrameLayout mainContent;
  @NonNull public final LinearLayout itemsTab;
  @NonNull public final LinearLayout homeTab;
  @NonNull public final LinearLayout securityTab;
  @NonNull public final LinearLayout settingsTab;
  @NonNull public final ImageView btnItems;
  @NonNull public final ImageView btnHome;
  @NonNull public final ImageView btnSecurity;
  @NonNull public final ImageView btnSettings;
  @NonNull public final View dentedOverlay;
  @NonNull public final ProgressBar progressView;

  private MainActivityBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    this.mykiCoordinatorLayout = rootView;
    this.headerIcon = rootView.findViewById(R.id.header_icon);
    this.pendingNotifications = rootView.findViewById(R.id.pending_notifications);
    this.containerContent = rootView.findViewById(R.id.container_content);
    this.mainContent = rootView.findViewById(R.id.main_content);
    this.itemsTab = rootView.findViewById(R.id.items_tab);
    this.homeTab = rootView.findViewById(R.id.home_tab);
    this.securityTab = rootView.findViewById(R.id.security_tab);
    this.settingsTab = rootView.findViewById(R.id.settings_tab);
    this.btnItems = rootView.findViewById(R.id.btn_items);
    this.btnHome = rootView.findViewById(R.id.btn_home);
    this.btnSecurity = rootView.findViewById(R.id.btn_security);
    this.btnSettings = rootView.findViewById(R.id.btn_settings);
    this.dentedOverlay = rootView.findViewById(R.id.dented_overlay);
    this.progressView = rootView.findViewById(R.id.progress_view);
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    return new MainActivityBinding((CoordinatorLayout) rootView);
  }
}
