package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/**
 * The backup screen (layout cloud_backup_screen). The first pair is the cloud button and its
 * progress; the second pair is the status text and its "done" text.
 */
public final class CloudBackupBinding implements ViewBinding {

    @NonNull public final LinearLayout root;

    public final Button cloudBackupButton;

    public final Button deviceBackupButton;

    /** Scans a paired extension's code (the peripheral backup). */
    public final Button categoryButton;

    /** Closes the screen. */
    public final Button itemButton;

    public final View firstView;

    public final View firstAltView;

    public final View secondView;

    public final View secondAltView;

    /** The cloud backup's progress (the first pair's alternate view). */
    public final View progressGroup;

    private CloudBackupBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.cloudBackupButton = root.findViewById(R.id.cloud_backup_button);
        this.deviceBackupButton = root.findViewById(R.id.device_backup_button);
        this.categoryButton = root.findViewById(R.id.peripheral_backup_button);
        this.itemButton = root.findViewById(R.id.backup_back_button);
        this.firstView = cloudBackupButton;
        this.firstAltView = root.findViewById(R.id.cloud_backup_progress);
        this.secondView = root.findViewById(R.id.backup_status);
        this.secondAltView = root.findViewById(R.id.backup_done);
        this.progressGroup = firstAltView;
    }

    @NonNull
    public static CloudBackupBinding bind(@NonNull View view) {
        return new CloudBackupBinding((LinearLayout) view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
