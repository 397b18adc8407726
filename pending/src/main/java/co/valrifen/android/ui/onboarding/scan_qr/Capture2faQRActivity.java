/*
 * Shows a barcode scanner screen whose info text is the 2FA scan message. The scanner base class
 * calls initializeContent, which inflates capture_qr_view, lets ButterKnife fill the two nullable
 * view fields through the generated binding, and returns the scanner view that drives the capture.
 * onDestroy releases the binding that initializeContent created.
 */
package co.valrifen.android.ui.onboarding.scan_qr;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.jumpcloud.pwm.android.R;

public class Capture2faQRActivity extends CaptureActivity {
    @Nullable @BindView(R.id.qr_info_text_view)
    public TextView infoView;
    @Nullable @BindView(R.id.qr_barcode_scanner)
    public DecoratedBarcodeView barcodeScannerView;
    @Nullable
    public Unbinder unbinder;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.capture_qr_view);
        // Must follow setContentView, because the binding looks up views in the layout that was
        // just set. The Unbinder kept here is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        if (infoView != null) {
            infoView.setText(R.string.scan_qr_2fa_message);
        }
        return barcodeScannerView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

        MykiApp.get(this).appComponent.getClass();
    }

    @Override
    public final void onDestroy() {
        // Null if initializeContent never ran, so there is nothing to unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
