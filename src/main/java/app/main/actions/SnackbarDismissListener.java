/*
 * Click listener that dismisses the one snackbar captured at construction, rather than reading the
 * activity's field when clicked.
 */
package app.main.actions;

import android.view.View;

import co.valrifen.android.ui.main.MainActivity;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener implements View.OnClickListener {
	public final Snackbar snackbar;

	public SnackbarDismissListener(Snackbar snackbar) {
		this.snackbar = snackbar;
	}

	@Override
	public final void onClick(View it) {
		int defaultValue = MainActivity.DEFAULT_VALUE;
		snackbar.dismiss();
	}
}
