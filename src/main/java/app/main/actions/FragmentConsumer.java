package app.main.actions;

import co.valrifen.android.ui.main.MainActivity;

import java.util.function.Consumer;

public final class FragmentConsumer implements Consumer {
	public final MainActivity activity;

	public FragmentConsumer(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(Object it) {
		// Input must be a Fragment or the cast throws. The call below does not use which fragment
		// arrived.
		androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) it;
		int defaultValue = MainActivity.DEFAULT_VALUE;
		activity.getSupportFragmentManager().popBackStack();
	}
}
