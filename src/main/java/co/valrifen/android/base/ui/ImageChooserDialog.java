/*
 * Builds a bottom sheet with three rows whose labels come from the search_web, take_photo and
 * choose_from_gallery strings. onCreateView inflates the layout. onViewCreated binds the fields
 * through ButterKnife, sets each row's icon and label in code, and attaches to each row a click
 * listener built with this dialog. As in BaseBottomDialog, show adds the dialog with a direct
 * commit and dismiss tolerates saved state.
 */
package co.valrifen.android.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jumpcloud.pwm.android.R;

import common.ChooseGalleryClickListener;
import common.SearchWebClickListener;
import common.TakePhotoClickListener;

import me.grantland.widget.AutofitTextView;

public class ImageChooserDialog extends BottomSheetDialogFragment {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * The three row views carry the click listeners, while the icon and label fields are filled
     * separately.
     */
    @BindView(R.id.base_bottom_search_web_btn)
    public LinearLayout topButton;
    @BindView(R.id.base_bottom_take_photo_btn)
    public LinearLayout bottomButton;
    @BindView(R.id.base_bottom_choose_from_galley_btn)
    public LinearLayout thirdButtomLayout;

    @BindView(R.id.base_bottom_search_web_icon)
    public ImageView searchWebIcon;
    @BindView(R.id.base_bottom_search_web_label)
    public AutofitTextView searchWebLabel;

    @BindView(R.id.base_bottom_take_photo_icon)
    public ImageView takePhotoIcon;
    @BindView(R.id.base_bottom_take_photo_label)
    public AutofitTextView takePhotoLabel;

    @BindView(R.id.base_bottom_choose_from_galley_icon)
    public ImageView galleryIcon;
    @BindView(R.id.base_bottom_choose_from_galley_label)
    public AutofitTextView galleryLabel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.image_chooser_dialog_view, container, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        // Calling the bind method with bind the view to this.
        ButterKnife.bind(this, view);

        // Each icon and label pair is set every time the view is created, overriding whatever the
        // layout specified.
        searchWebIcon.setImageResource(R.drawable.ic_search_web);
        // Labels are read through requireContext() each time the view is created.
        searchWebLabel.setText(requireContext().getString(R.string.search_web));

        takePhotoIcon.setImageResource(R.drawable.ic_take_photo);
        takePhotoLabel.setText(requireContext().getString(R.string.take_photo));

        galleryIcon.setImageResource(R.drawable.ic_choose_gallery);
        galleryLabel.setText(requireContext().getString(R.string.choose_from_gallery));

        // Each row listener receives this dialog, and the web and photo listeners also take a
        // leading 0 argument.
        topButton.setOnClickListener(new SearchWebClickListener(0, this));

        bottomButton.setOnClickListener(new TakePhotoClickListener(0, this));

        thirdButtomLayout.setOnClickListener(new ChooseGalleryClickListener(this));
    }

    /**
     * This avoids the IllegalStateException that a plain dismiss raises once the host's state is
     * saved.
     */
    @Override
    public final void dismiss() {
        // Delegates to dismissAllowingStateLoss only.
        dismissAllowingStateLoss();
    }

    /**
     * Same transaction steps as BaseBottomDialog.show, with add before commit.
     */
    @Override
    public final void show(FragmentManager manager, String tag) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();

        // Add this dialog to the transaction under the given tag
        fragmentTransaction.add(this, tag);
        // commit() is asynchronous, so the dialog's view does not exist yet when show returns, and
        // the commit throws if state was already saved.
        fragmentTransaction.commit();
    }
}
