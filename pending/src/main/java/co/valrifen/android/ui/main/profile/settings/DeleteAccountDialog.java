/*
 * Bottom sheet that shows the user's profile picture and, on its delete button, posts a
 * DeleteAccountEvent to the profile settings view model and closes itself. The creator must set
 * imageLoader, profileImageUrl and host before the view is created, because onViewCreated uses the
 * first two at once and onDeleteClick reaches the view model through host.
 */
package co.valrifen.android.ui.main.profile.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jumpcloud.pwm.android.R;

import rj.ActivityRouter;

import so.Intrinsics;

import v4.ProfileSettingsFragment;
import v4.ProfileSettingsHost;
import v4.ProfileSettingsViewModel;

import w4.DeleteAccountEvent;

public class DeleteAccountDialog extends BottomSheetDialogFragment {

    @BindView
    public ImageView profileIcon;

    public ActivityRouter imageLoader;
    public DeleteAccountHost host;
    public String profileImageUrl;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.delete_account_view, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // This runs after the bind call, so profileIcon is already set; the placeholder drawable
        // is the fallback image.
        imageLoader.loadImage(profileImageUrl, R.drawable.ic_user_placeholder, profileIcon);
    }

    @OnClick
    public void onDeleteClick() {
        // The host must be a ProfileSettingsHost whose fragment is a ProfileSettingsFragment; any
        // other host type fails here with a ClassCastException.
        ProfileSettingsFragment profileSettingsFragment =
                (ProfileSettingsFragment) ((ProfileSettingsHost) host).fragment;
        Intrinsics.checkNotNullParameter(profileSettingsFragment, "this$0");
        ProfileSettingsViewModel viewModel = profileSettingsFragment.viewModel;
        // If the view model is unset, this throws before any event is emitted, so the sheet stays
        // open.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        DeleteAccountEvent event = new DeleteAccountEvent();
        viewModel.events.onNext(event);
        dismiss();
    }

    public interface DeleteAccountHost {

    }
}
