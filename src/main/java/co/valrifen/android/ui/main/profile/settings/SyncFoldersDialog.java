package co.valrifen.android.ui.main.profile.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.ErrorConsumer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c4.ViewModelConsumer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jumpcloud.pwm.android.R;

import mm.UiSchedulers;

import nm.RxSource;

import rj.ActivityRouter;

import schedulers.ConfigKeys;

import so.Intrinsics;

import um.ConsumerObserver;

import v4.ProfileSettingsFragment;
import v4.ProfileSettingsViewModel;
import v4.ProfileSyncHost;
import v4.SyncResultMapper;

import y0.FolderSyncMapper;

import zm.RxFlatMap;
import zm.RxMap;

/**
 * Bottom sheet that starts a folder sync. imageLoader and host must be assigned before the view is
 * created.
 */
public class SyncFoldersDialog extends BottomSheetDialogFragment {

    @BindView
    public ImageView profileIcon;

    public ActivityRouter imageLoader;
    public SyncFoldersHost host;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.sync_folders_view, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        imageLoader.loadUserImage(R.drawable.ic_user_placeholder, profileIcon);
    }

    @OnClick
    public void onSyncClick() {
        // host must be a ProfileSyncHost, and its fragment's viewModel must be initialized, or the
        // click throws.
        ProfileSettingsFragment profileSettingsFragment = ((ProfileSyncHost) host).fragment;
        Intrinsics.checkNotNullParameter(profileSettingsFragment, "this$0");
        ProfileSettingsViewModel viewModel = profileSettingsFragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Loads with an empty argument array. Each result is flat-mapped through FolderSyncMapper
        // and then mapped by SyncResultMapper.
        RxSource folders = viewModel.folderRepository.load(new String[0]);
        FolderSyncMapper syncMapper = new FolderSyncMapper(viewModel);
        RxFlatMap flatMapped = new RxFlatMap<>(folders, syncMapper);
        SyncResultMapper resultMapper = new SyncResultMapper(viewModel);
        // The work subscribes on the IO scheduler and delivers results on the main thread.
        RxSource scheduled = new RxMap<>(flatMapped, resultMapper).subscribeOn(ConfigKeys.IO)
                .observeOn(UiSchedulers.mainThread());
        ViewModelConsumer onSuccess = new ViewModelConsumer(viewModel, 1);
        ErrorConsumer onError = new ErrorConsumer();
        ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
        scheduled.subscribe(observer);
        // The subscription is held by the view model's disposables, not by this sheet, so it keeps
        // running after dismiss().
        viewModel.disposables.add(observer);
        dismiss();
    }

    public interface SyncFoldersHost {

    }
}
