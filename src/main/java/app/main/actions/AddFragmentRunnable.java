/*
 * Task that puts a new actions fragment into the main content container unless the fragment
 * already there is an ActionsFragment.
 */
package app.main.actions;

import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;

import ui.ActionsFragment;

public final class AddFragmentRunnable implements Runnable {
	public final MainActivity activity;

	public AddFragmentRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		int defaultValue = MainActivity.DEFAULT_VALUE;
		MainActivity activity = this.activity;
		Object fragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);

		// instanceof is false for null, so an empty container also gets a fragment, while repeated
		// runs do not replace one already shown.
		if (!(fragment instanceof ActionsFragment)) {
			activity.replaceMainContent(R.id.main_content, new ActionsFragment(), 3);
		}
	}
}
