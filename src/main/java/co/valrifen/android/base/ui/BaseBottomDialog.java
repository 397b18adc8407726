/*
 * Builds a bottom sheet with an image, a title, a subtitle and two icon buttons. onCreateView
 * inflates the layout. onViewCreated binds the fields through ButterKnife, resets the bound views
 * to blank defaults with the password row and third button hidden, and gives the two buttons click
 * listeners that receive this dialog. Content set before onViewCreated is overwritten, so it has
 * to be applied after that method runs. show and dismiss replace the library versions with a
 * direct add-and-commit and a dismissal that tolerates saved state.
 */
package co.valrifen.android.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jumpcloud.pwm.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import common.BottomButtonClickListener;
import common.TopButtonClickListener;

import me.grantland.widget.AutofitTextView;

public class BaseBottomDialog extends BottomSheetDialogFragment {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * These fields stay null until ButterKnife.bind runs in onViewCreated.
     */
    @BindView(R.id.base_bottom_circle_image_view)
    public CircleImageView circleImageView;
    @BindView(R.id.base_bottom_image_view)
    public ImageView imageView;
    @BindView(R.id.base_bottom_title_text_view)
    public TextView titleView;
    @BindView(R.id.base_bottom_subtitle_text_view)
    public TextView subtitleView;

    @BindView(R.id.base_bottom_top_btn)
    public View topButton;
    @BindView(R.id.base_bottom_top_btn_icon)
    public ImageView topButtonIcon;
    @BindView(R.id.base_bottom_top_btn_label)
    public AutofitTextView topButtonLabel;

    @BindView(R.id.base_bottom_bottom_btn)
    public View bottomButton;
    @BindView(R.id.base_bottom_bottom_btn_icon)
    public ImageView bottomButtonIcon;
    @BindView(R.id.base_bottom_bottom_btn_label)
    public AutofitTextView bottomButtonLabel;

    @BindView(R.id.base_buttom_show_password_layout)
    public LinearLayout showPasswordLayout;

    @BindView(R.id.base_bottom_third_btn)
    public View thirdButtomLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.base_bottom_dialog_view, container, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        // Calling the bind method with bind the view to this.
        ButterKnife.bind(this, view);

        // Hide the optional showPasswordLayout
        showPasswordLayout.setVisibility(View.GONE);

        // Hide the optional thirdButton
        thirdButtomLayout.setVisibility(View.GONE);

        // Text
        titleView.setText(null);
        subtitleView.setText(null);

        // Icon/Image
        imageView.setVisibility(View.VISIBLE);
        // Of the two image views, the plain one is left visible and the circular one is gone.
        circleImageView.setVisibility(View.GONE);

        imageView.setImageDrawable(null);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Top Button
        topButtonLabel.setText(null);
        topButtonIcon.setImageDrawable(null);

        // Bottom button
        bottomButtonLabel.setText(null);
        bottomButtonIcon.setImageDrawable(null);

        // Each listener is built with a reference to this dialog.
        topButton.setOnClickListener(new TopButtonClickListener(0, this));

        bottomButton.setOnClickListener(new BottomButtonClickListener(this));

        bottomButton.setVisibility(View.VISIBLE);
    }

    /**
     * dismissAllowingStateLoss avoids the IllegalStateException that a normal dismiss raises after
     * the host has saved its state.
     */
    @Override
    public final void dismiss() {
        // Delegates to dismissAllowingStateLoss with no extra work.
        dismissAllowingStateLoss();
    }

    /**
     * Shows the dialog through a FragmentManager transaction; add is called before commit on that same
     * transaction.
     */
    @Override
    public final void show(FragmentManager manager, String tag) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();

        // Add this dialog to the transaction under the given tag
        fragmentTransaction.add(this, tag);
        // commit() is applied later on the main thread, and it throws if the manager has already
        // saved its state.
        fragmentTransaction.commit();
    }
}
