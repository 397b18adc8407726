/*
 * Shows the barcode scanner screen with an info message chosen by whoever started it, and keeps a
 * static flag for whether an instance is between onStart and onStop. initializeContent inflates
 * capture_qr_view, binds the views and passes the message to MessageHelper; onDestroy releases
 * that binding.
 */
package co.valrifen.android.ui.onboarding.scan_qr;

import android.content.Intent;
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

import scanqr.FolderAdapter;

import util.MessageHelper;

public class CaptureQRActivity extends CaptureActivity {
    @Nullable @BindView(R.id.qr_info_text_view)
    public TextView infoView;
    @Nullable @BindView(R.id.qr_barcode_scanner)
    public DecoratedBarcodeView barcodeScannerView;
    public Unbinder unbinder;

    /**
     * Static, so every instance shares it: any onStart sets it to true and any onStop sets it to
     * false, whichever instance runs it.
     */
    public static boolean isStarted;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.capture_qr_view);
        unbinder = ButterKnife.bind(this);
        Intent starting = getIntent();
        // extra_string_id holds a string resource id, not text. For example, an intent without the
        // extra, or a null intent, shows scan_dev_message. An id that is not a string resource
        // makes getString throw Resources.NotFoundException.
        String infoMessage =
                starting != null
                        ? getString(
                                starting.getIntExtra(
                                        "extra_string_id", R.string.scan_dev_message))
                        : getString(R.string.scan_dev_message);
        if (infoView != null) {
            MessageHelper.setMessage(
                    getApplicationContext(), infoView, infoMessage, true, new FolderAdapter());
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
        // Null if initializeContent never bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isStarted = false;
    }
}
