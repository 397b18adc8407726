/*
 * Shows a snackbar for a message resource id on the activity's coordinator layout, then refreshes
 * the activity. The id chooses the two color arguments: five listed ids share one pair, three
 * others share another, and any other id passes 0 and 0. When the binding or layout is null, no
 * snackbar is shown.
 */
package app.main.actions;

import databinding.MainActivityBinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.valrifen.android.ui.main.MainActivity;

public final class SnackbarMessageRunnable implements Runnable {
	public final MainActivity activity;

	public final int notificationType;

	public SnackbarMessageRunnable(int notificationType, MainActivity activity) {
		this.notificationType = notificationType;
		this.activity = activity;
	}

	@Override
	public final void run() {
		int notificationType = this.notificationType;
		MainActivity activity = this.activity;

		switch (notificationType) {
			case 2131951720:
			case 2131951830:
			case 2131951833:
			case 2131952319:
			case 2131952379:
				MainActivityBinding binding = activity.binding;
				if (binding != null) {
					CoordinatorLayout coordinatorLayout = binding.mykiCoordinatorLayout;
					if (coordinatorLayout != null) {
						activity.showSnackbar(coordinatorLayout, notificationType, 2131100570, 2131100593);
					}
				}
				break;
			case 2131952031:
			case 2131952034:
			case 2131952035:
				MainActivityBinding binding2 = activity.binding;
				if (binding2 != null) {
					CoordinatorLayout coordinatorLayout2 = binding2.mykiCoordinatorLayout;
					if (coordinatorLayout2 != null) {
						activity.showSnackbar(coordinatorLayout2, notificationType, 2131099797, 2131100593);
					}
				}
				break;
			default:
				MainActivityBinding binding3 = activity.binding;
				if (binding3 != null) {
					CoordinatorLayout coordinatorLayout3 = binding3.mykiCoordinatorLayout;
					if (coordinatorLayout3 != null) {
						activity.showSnackbar(coordinatorLayout3, notificationType, 0, 0);
					}
				}
				break;
		}

		// Reached after every switch branch, so the refresh happens even when no snackbar could be
		// shown.
		activity.refreshState();
	}
}
