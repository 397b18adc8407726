/*
 * Click listener that forwards every click to the activity's onHomeClick, whichever view was
 * clicked.
 */
package app.main.actions;

import android.view.View;

import co.valrifen.android.ui.main.MainActivity;

public final class MainClickListener implements View.OnClickListener {
	public final MainActivity activity;

	public MainClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View it) {
		int defaultValue = MainActivity.DEFAULT_VALUE;
		activity.onHomeClick();
	}
}
