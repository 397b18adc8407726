package app.main.actions;

import co.valrifen.android.ui.main.MainActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarToggleRunnable implements Runnable {
	public final MainActivity activity;

	public final boolean isError;

	public SnackbarToggleRunnable(boolean isError, MainActivity activity) {
		this.isError = isError;
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean isError = this.isError;
		MainActivity activity = this.activity;

		// True calls show() and false calls dismiss() on the activity's current snackbar. Either way
		// nothing happens when the activity holds no snackbar.
		if (isError) {
			Snackbar snackbar = activity.snackbar;
			if (snackbar != null) {
				snackbar.show();
			}
		} else {
			BaseTransientBottomBar snackbar2 = activity.snackbar;
			if (snackbar2 != null) {
				snackbar2.dismiss();
			}
		}
	}
}
