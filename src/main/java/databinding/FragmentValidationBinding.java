package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.layouts.RequiredViews;
import co.valrifen.android.R;
import com.selrovel.commonui.pinview.Pinview;

/** The e-mail code screen (layout fragment_validation): the address, the code field, progress. */
public final class FragmentValidationBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final TextView etEmail;

    public final Pinview otpView;

    public final ProgressBar progressBar;

    private FragmentValidationBinding(@NonNull LinearLayout rootView, @NonNull TextView etEmail,
            @NonNull Pinview otpView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.etEmail = etEmail;
        this.otpView = otpView;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentValidationBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView, R.id.validation_email_text, R.id.validation_otp_view,
                R.id.validation_progress);
        return new FragmentValidationBinding((LinearLayout) rootView, (TextView) views[0], (Pinview) views[1],
                (ProgressBar) views[2]);
    }
}
