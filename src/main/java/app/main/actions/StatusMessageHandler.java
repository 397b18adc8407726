/*
 * Shows a message chosen from a Boolean result and the activity's scanMode. Modes 0 and 2 use one
 * success and failure pair, mode 1 uses another, and any other mode shows nothing.
 */
package app.main.actions;

import co.valrifen.android.ui.main.MainActivity;

public final class StatusMessageHandler implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
	public final MainActivity mainActivity;

	public StatusMessageHandler(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final kotlin.Unit invoke(Object value) {
		// A null value throws on unboxing at either if check; a non-Boolean value fails this cast.
		Boolean success = (Boolean) value;
		MainActivity activity = mainActivity;
		int msg = activity.scanMode;
		switch (msg) {
			case 0:
			case 2:
				if (success) {
					activity.showMessage(2131952031);
				} else {
					activity.showMessage(2131952032);
				}
				return kotlin.Unit.INSTANCE;
			case 1:
				if (success) {
					activity.showMessage(2131952035);
				} else {
					activity.showMessage(2131951720);
				}
				return kotlin.Unit.INSTANCE;
			default:
				return kotlin.Unit.INSTANCE;
		}
	}
}
