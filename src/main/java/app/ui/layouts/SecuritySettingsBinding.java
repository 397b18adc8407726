package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** The security settings screen (layout security_settings). */
public final class SecuritySettingsBinding implements ViewBinding {

    @NonNull public final View root;
    public final Toolbar toolbar;
    public final View useFingerprintLayout;
    public final CompoundButton useFingerprint;
    public final CompoundButton entryCheck;
    public final View fingerAuthLayout;
    public final TextView fingerAuthTitle;
    public final CompoundButton fingerAuthCheck;
    public final TextView lockScheduleTitle;
    public final TextView lockScheduleState;
    /** The schedule dialog's name for the summary text. */
    public final TextView scheduleText;

    private SecuritySettingsBinding(View root, View[] views) {
        this.root = root;
        this.toolbar = (Toolbar) views[0];
        this.useFingerprintLayout = views[1];
        this.useFingerprint = (CompoundButton) views[2];
        this.entryCheck = (CompoundButton) views[3];
        this.fingerAuthLayout = views[4];
        this.fingerAuthTitle = (TextView) views[5];
        this.fingerAuthCheck = (CompoundButton) views[6];
        this.lockScheduleTitle = (TextView) views[7];
        this.lockScheduleState = (TextView) views[8];
        this.scheduleText = lockScheduleState;
    }

    @NonNull
    public static SecuritySettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.security_settings, parent, attachToParent);
        return new SecuritySettingsBinding(view, RequiredViews.find(view, R.id.security_toolbar, R.id.use_fingerprint_layout,
                R.id.use_fingerprint, R.id.entry_check, R.id.finger_auth_layout, R.id.finger_auth_title, R.id.finger_auth_check,
                R.id.lock_schedule_title, R.id.lock_schedule_state));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
