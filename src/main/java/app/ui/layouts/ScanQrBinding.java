package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/**
 * The extension pairing screen (layout scan_qr_view): instructions, the extension hint, the
 * verification code field, progress, and the cancel and skip buttons.
 */
public final class ScanQrBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    public final TextView instructionText;

    public final TextView extensionInfo;

    public final EditText tokenEt;

    public final ProgressBar progressBar;

    public final Button cancelButton;

    public final Button skipButton;

    private ScanQrBinding(@NonNull ConstraintLayout rootView, @NonNull TextView instructionText,
            @NonNull TextView extensionInfo, @NonNull EditText tokenEt, @NonNull ProgressBar progressBar,
            @NonNull Button cancelButton, @NonNull Button skipButton) {
        this.rootView = rootView;
        this.instructionText = instructionText;
        this.extensionInfo = extensionInfo;
        this.tokenEt = tokenEt;
        this.progressBar = progressBar;
        this.cancelButton = cancelButton;
        this.skipButton = skipButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanQrBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView,
                R.id.scan_qr_instruction_text, R.id.scan_qr_extension_info, R.id.scan_qr_token_input,
                R.id.scan_qr_progress, R.id.scan_qr_cancel_button, R.id.scan_qr_skip_button);
        return new ScanQrBinding((ConstraintLayout) rootView, (TextView) views[0], (TextView) views[1],
                (EditText) views[2], (ProgressBar) views[3], (Button) views[4], (Button) views[5]);
    }
}
