/*
 * Forwards sync-button clicks to SyncFoldersDialog.onSyncClick; the ButterKnife debouncing base
 * drops rapid repeat clicks, so a double tap confirms only once.
 */
package co.valrifen.android.ui.main.profile.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SyncFoldersClickListener extends DebouncingOnClickListener {

    public final SyncFoldersDialog dialog;

    public SyncFoldersClickListener(SyncFoldersDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        dialog.onSyncClick();
    }

}
