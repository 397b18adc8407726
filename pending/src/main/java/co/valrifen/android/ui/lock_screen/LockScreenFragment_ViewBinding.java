/*
 * Wires a LockScreenFragment to its inflated layout. The constructor looks up each view under the
 * given source, stores it in the matching fragment field, and attaches a debounced click listener
 * to the backspace view. The binding keeps the fragment and that one view, so that unbind can
 * later null every field it set and detach the listener. Construct it after the layout exists and
 * call unbind once, because a second call throws.
 */
package co.valrifen.android.ui.lock_screen;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import me.grantland.widget.AutofitTextView;

import butterknife.internal.Utils;

public class LockScreenFragment_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until the first unbind; unbind treats null as the already-cleared
   * marker.
   */
  public LockScreenFragment target;

  /**
   * Kept only so that unbind can remove the listener set on the backspace view.
   */
  public View backspaceClickView;

  public LockScreenFragment_ViewBinding(final LockScreenFragment target, View source) {
    this.target = target;

    View view;
    // Utils.castView checks the looked-up view against the expected class, and its error names the
    // field when the type differs.
    target.guideView = Utils.castView(source.findViewById(R.id.lock_screen_guide_text_view),
        R.id.lock_screen_guide_text_view, "field 'guideView'", TextView.class);
    target.miniFingerprintIcon = Utils.castView(source.findViewById(R.id.lock_screen_fingerprint),
        R.id.lock_screen_fingerprint, "field 'miniFingerprintIcon'", ImageView.class);
    target.progressBar = Utils.castView(source.findViewById(R.id.lock_screen_progress_bar),
        R.id.lock_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.lockScreenOwl = Utils.castView(source.findViewById(R.id.lock_screen_owl),
        R.id.lock_screen_owl, "field 'lockScreenOwl'", ImageView.class);
    target.fab0 = Utils.castView(source.findViewById(R.id.fab0), R.id.fab0,
        "field 'fab0'", Button.class);
    target.fab1 = Utils.castView(source.findViewById(R.id.fab1), R.id.fab1,
        "field 'fab1'", Button.class);
    target.fab2 = Utils.castView(source.findViewById(R.id.fab2), R.id.fab2,
        "field 'fab2'", Button.class);
    target.fab3 = Utils.castView(source.findViewById(R.id.fab3), R.id.fab3,
        "field 'fab3'", Button.class);
    target.fab4 = Utils.castView(source.findViewById(R.id.fab4), R.id.fab4,
        "field 'fab4'", Button.class);
    target.fab5 = Utils.castView(source.findViewById(R.id.fab5), R.id.fab5,
        "field 'fab5'", Button.class);
    target.fab6 = Utils.castView(source.findViewById(R.id.fab6), R.id.fab6,
        "field 'fab6'", Button.class);
    target.fab7 = Utils.castView(source.findViewById(R.id.fab7), R.id.fab7,
        "field 'fab7'", Button.class);
    target.fab8 = Utils.castView(source.findViewById(R.id.fab8), R.id.fab8,
        "field 'fab8'", Button.class);
    target.fab9 = Utils.castView(source.findViewById(R.id.fab9), R.id.fab9,
        "field 'fab9'", Button.class);
    // Unlike the other lookups, findRequiredView fails at once when the backspace view is absent
    // and names onBackSpaceClicked, so the setOnClickListener call below never runs on null.
    view = Utils.findRequiredView(source, R.id
        .lock_screen_backspace, "method 'onBackSpaceClicked'");
    target.backspaceView = Utils.castView(view, R.id
        .lock_screen_backspace, "field 'backspaceView'", ImageView.class);
    backspaceClickView = view;
    view.setOnClickListener(new BackSpaceClickListener(target));
    // These two views are stored without castView, so no class check is made for them.
    target.fingerprintInfoLayout = source.findViewById(R.id.fingerprint_info_layout);
    target.fingerprintIconLayout = source.findViewById(R.id.fingerprint_icon_layout);
    target.usePinCode = Utils.castView(source.findViewById(R.id.lock_screen_use_pin_code_text_view),
        R.id.lock_screen_use_pin_code_text_view, "field 'usePinCode'", TextView.class);
    target.fingerprintIcon = Utils.castView(source.findViewById(R.id.fingerprint_icon),
        R.id.fingerprint_icon, "field 'fingerprintIcon'", ImageView.class);
    target.fingerprintTitle = Utils.castView(source.findViewById(R.id.fingerprint_title),
        R.id.fingerprint_title, "field 'fingerprintTitle'", AutofitTextView.class);
    target.fingerprintCircle = Utils.castView(source.findViewById(R.id.circle_bg),
        R.id.circle_bg, "field 'fingerprintCircle'", ImageView.class);
  }

  @Override
  public final void unbind() {
    LockScreenFragment target = this.target;
    // Reading and clearing target before anything else makes a repeat call fail here, before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideView = null;
    target.miniFingerprintIcon = null;
    target.progressBar = null;
    target.lockScreenOwl = null;
    target.fab0 = null;
    target.fab1 = null;
    target.fab2 = null;
    target.fab3 = null;
    target.fab4 = null;
    target.fab5 = null;
    target.fab6 = null;
    target.fab7 = null;
    target.fab8 = null;
    target.fab9 = null;
    target.backspaceView = null;
    target.fingerprintInfoLayout = null;
    target.fingerprintIconLayout = null;
    target.usePinCode = null;
    target.fingerprintIcon = null;
    target.fingerprintTitle = null;
    target.fingerprintCircle = null;

    // Detaching the listener removes the view's path to the fragment, since BackSpaceClickListener
    // holds the fragment.
    backspaceClickView.setOnClickListener(null);
    backspaceClickView = null;
  }
}
