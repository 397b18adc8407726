/*
 * Click listener that dismisses whatever snackbar the activity holds at click time. The field is
 * read on each click, so the current snackbar is targeted and nothing happens when it is null.
 */
package app.main.actions;

import android.view.View;

import co.valrifen.android.ui.main.MainActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class BottomBarDismissListener implements View.OnClickListener {
	public final MainActivity mainActivity;

	public BottomBarDismissListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		BaseTransientBottomBar bar = mainActivity.snackbar;
		if (bar != null) {
			bar.dismiss();
		}
	}
}
