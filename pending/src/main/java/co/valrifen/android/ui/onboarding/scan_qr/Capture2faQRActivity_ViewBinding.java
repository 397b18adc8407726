/*
 * Binds and releases the two views of Capture2faQRActivity. The constructor fills the fields from
 * the given root view, and unbind clears them and the target reference. A second unbind throws
 * IllegalStateException because target is already null.
 */
package co.valrifen.android.ui.onboarding.scan_qr;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class Capture2faQRActivity_ViewBinding implements Unbinder {
    public Capture2faQRActivity target;

    public Capture2faQRActivity_ViewBinding(Capture2faQRActivity target, View source) {
        this.target = target;

        // These are plain findViewById lookups, so a layout without these ids leaves the fields
        // null, which matches their @Nullable declarations.
        target.barcodeScannerView = Utils.castView(source.findViewById(R.id.qr_barcode_scanner), R.id.qr_barcode_scanner, "field 'barcodeScannerView'", DecoratedBarcodeView.class);

        target.infoView = Utils.castView(source.findViewById(R.id.qr_info_text_view), R.id.qr_info_text_view, "field 'infoView'", TextView.class);
    }

    @Override
    public final void unbind() {
        Capture2faQRActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
         this.target = null;

        target.barcodeScannerView = null;
        target.infoView = null;
    }
}
