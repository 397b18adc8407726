/*
 * Adapts a view click to the dialog; the ButterKnife debouncing base class drops rapid repeat
 * clicks before doClick runs.
 */
package co.valrifen.android.ui.main.profile.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards delete button clicks to DeleteAccountDialog.onDeleteClick.
 */
public final class DeleteAccountClickListener extends DebouncingOnClickListener {

    public final DeleteAccountDialog dialog;

    public DeleteAccountClickListener(DeleteAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        // onDeleteClick posts the delete event, then dismisses the sheet.
        dialog.onDeleteClick();
    }

}
