/*
 * Populates a MainActivity's view fields from the given source view and later clears them. The
 * constructor only looks up and type-checks views and attaches no listeners. For that reason
 * unbind just nulls the same thirteen fields it set, after guarding against a second call.
 */
package co.valrifen.android.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The content and snack bar views are assigned as found, with no castView class check.
    target.mainContentView = source.findViewById(R.id.main_content);
    target.snackBarView = source.findViewById(R.id.main_snack_bar_view);
    // Each of the four tab overlays is checked as a LinearLayout and paired with its icon
    // ImageView.
    target.recentButton = Utils.castView(source.findViewById(R.id.main_recent_btn_overlay),
        R.id.main_recent_btn_overlay, "field 'recentButton'", LinearLayout.class);
    target.recentImg = Utils.castView(source.findViewById(R.id.main_recent_img),
        R.id.main_recent_img, "field 'recentImg'", ImageView.class);
    target.vaultButton = Utils.castView(source.findViewById(R.id.main_vault_btn_overlay),
        R.id.main_vault_btn_overlay, "field 'vaultButton'", LinearLayout.class);
    target.vaultImg = Utils.castView(source.findViewById(R.id.main_vault_img),
        R.id.main_vault_img, "field 'vaultImg'", ImageView.class);
    target.devicesButton = Utils.castView(source.findViewById(R.id.main_devices_btn_overlay),
        R.id.main_devices_btn_overlay, "field 'devicesButton'", LinearLayout.class);
    target.devicesImg = Utils.castView(source.findViewById(R.id.main_devices_img),
        R.id.main_devices_img, "field 'devicesImg'", ImageView.class);
    target.moreButton = Utils.castView(source.findViewById(R.id.main_more_btn_overlay),
        R.id.main_more_btn_overlay, "field 'moreButton'", LinearLayout.class);
    target.moreImg = Utils.castView(source.findViewById(R.id.main_more_img),
        R.id.main_more_img, "field 'moreImg'", ImageView.class);
    // The sync and restore loaders are checked as RelativeLayout.
    target.syncLoader = Utils.castView(source.findViewById(R.id.loading_sync_rl),
        R.id.loading_sync_rl, "field 'syncLoader'", RelativeLayout.class);
    target.restoreLoader = Utils.castView(source.findViewById(R.id.loading_restore_rl),
        R.id.loading_restore_rl, "field 'restoreLoader'", RelativeLayout.class);
    target.addBtn = Utils.castView(source.findViewById(R.id.main_add_btn),
        R.id.main_add_btn, "field 'addBtn'", ImageView.class);
  }

  @Override
  public final void unbind() {
    MainActivity target = this.target;
    // A second unbind throws IllegalStateException here, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its view references once the binding is released.
    target.mainContentView = null;
    target.snackBarView = null;
    target.recentButton = null;
    target.recentImg = null;
    target.vaultButton = null;
    target.vaultImg = null;
    target.devicesButton = null;
    target.devicesImg = null;
    target.moreButton = null;
    target.moreImg = null;
    target.syncLoader = null;
    target.restoreLoader = null;
    target.addBtn = null;
  }
}
