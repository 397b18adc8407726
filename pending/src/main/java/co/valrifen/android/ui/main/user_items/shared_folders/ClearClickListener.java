/*
 * Forwards debounced clicks on the clear-selection view to the owning SelectFolderDialog's
 * onClearClick, so quick repeated taps trigger it once.
 */
package co.valrifen.android.ui.main.user_items.shared_folders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClearClickListener extends DebouncingOnClickListener {
    public final SelectFolderDialog dialog;

    public ClearClickListener(SelectFolderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void doClick(View v) {
        this.dialog.onClearClick();
    }
}
