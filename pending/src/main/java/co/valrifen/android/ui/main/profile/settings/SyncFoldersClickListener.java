package co.valrifen.android.ui.main.profile.settings;

import t2.DebouncingClickListener;

/**
 * Forwards sync button clicks to SyncFoldersDialog.onSyncClick.
 */
public final class SyncFoldersClickListener extends DebouncingClickListener {

    public final SyncFoldersDialog dialog;

    public SyncFoldersClickListener(SyncFoldersDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doClick() {
        dialog.onSyncClick();
    }

}
