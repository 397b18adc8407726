package co.valrifen.android.ui.main.user_items.shared_folders;

import t2.DebouncingClickListener;

/**
 * Forwards clicks on the clear option to the dialog's onClearClick.
 */
public final class ClearClickListener extends DebouncingClickListener {
    public final SelectFolderDialog dialog;

    public ClearClickListener(SelectFolderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a() {
        this.dialog.onClearClick();
    }
}
