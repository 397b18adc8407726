/*
 * Click listener that forwards every click to the activity's onItemsClick method, whichever view
 * was clicked.
 */
package app.main.actions;

import android.view.View;

import co.valrifen.android.ui.main.MainActivity;

public final class MainOptionClickListener implements View.OnClickListener {
	public final MainActivity activity;

	public MainOptionClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int defaultValue = MainActivity.DEFAULT_VALUE;
		activity.onItemsClick();
	}
}
