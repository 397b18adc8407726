/*
 * Binds ExtensionDoneFragment's done button and wires its click and touch listeners. unbind nulls
 * the field, removes both listeners and forgets the view, so the button no longer refers back to
 * the fragment.
 */
package co.valrifen.android.ui.onboarding.scan_qr;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class ExtensionDoneFragment_ViewBinding implements Unbinder {
    public ExtensionDoneFragment target;

    public View doneView;

    public ExtensionDoneFragment_ViewBinding(
            final ExtensionDoneFragment target, View source) {
        this.target = target;

        View view;
        // Required lookup: a layout without extension_done_btn makes the bind throw
        // IllegalStateException with this description.
        view = Utils.findRequiredView(source, R.id.extension_done_btn, "method 'onDoneClick' and method 'buttonsTouched'");
        target.doneButton = Utils.castView(view, R.id.extension_done_btn, "field 'doneButton'", Button.class);
        // Kept so unbind can detach the listeners after the fragment field has been cleared.
        doneView = view;
        view.setOnClickListener(new DoneClickListener(target));
        view.setOnTouchListener(new DoneTouchListener(target));
    }

    @Override
    public final void unbind() {
        ExtensionDoneFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
         this.target = null;

        target.doneButton = null;

        doneView.setOnClickListener(null);
        doneView.setOnTouchListener(null);
        doneView = null;

    }
}
