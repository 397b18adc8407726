/*
 * Binds ExtensionFragment's scan and skip buttons: the scan button gets click and touch listeners,
 * and the skip button gets a click listener only. unbind nulls scanButton, removes those listeners
 * and drops both view references. Calling it twice throws IllegalStateException.
 */
package co.valrifen.android.ui.onboarding.scan_qr;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class ExtensionFragment_ViewBinding implements Unbinder {
    public ExtensionFragment target;

    public View scanView;
    public View skipView;

    public ExtensionFragment_ViewBinding(
            final ExtensionFragment target, View source) {
        this.target = target;

        View view;
        // Required lookup: a missing extension_scan_btn or extension_skip_btn makes binding throw
        // IllegalStateException quoting the description string.
        view = Utils.findRequiredView(source, R.id.extension_scan_btn, "method 'onScanQRCode' and method 'buttonsTouched'");
        target.scanButton = Utils.castView(view, R.id.extension_scan_btn, "field 'scanButton'", Button.class);
        scanView = view;
        view.setOnClickListener(new ScanClickListener(target));
        view.setOnTouchListener(new ScanTouchListener(target));
        view = Utils.findRequiredView(source, R.id.extension_skip_btn, "method 'onSkip'");
        // Only a view reference is kept for skip, since the fragment has no field for it.
        skipView = view;
        view.setOnClickListener(new SkipClickListener(target));
    }

    @Override
    public final void unbind() {
        ExtensionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
         this.target = null;

        target.scanButton = null;

        scanView.setOnClickListener(null);
        scanView.setOnTouchListener(null);
        scanView = null;

        skipView.setOnClickListener(null);
        skipView = null;

    }
}
