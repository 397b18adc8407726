package co.valrifen.android.ui.main.profile.settings;

import t2.DebouncingClickListener;

/**
 * Forwards delete button clicks to DeleteAccountDialog.onDeleteClick.
 */
public final class DeleteAccountClickListener extends DebouncingClickListener {

    public final DeleteAccountDialog dialog;

    public DeleteAccountClickListener(DeleteAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doClick() {
        dialog.onDeleteClick();
    }

}
