/*
 * Callback that takes a Boolean and always returns Unit. When the value is true, it opens the
 * signup screen with new-task and clear-top flags and an access-revoked extra, then finishes the
 * main activity.
 */
package app.main.actions;

import android.content.Intent;

import co.valrifen.android.ui.main.MainActivity;

import com.selrovel.signup.SignupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AccessRevokedHandler implements Function1<Object, Object> {
	public final MainActivity activity;

	public AccessRevokedHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object invoke(Object value) {
		// A non-Boolean value fails this cast, and a null value fails on unboxing in the check
		// below.
		Boolean accessRevoked = (Boolean) value;
		int defaultValue = MainActivity.DEFAULT_VALUE;

		if (accessRevoked) {
			MainActivity activity = this.activity;
			activity.startActivity(new Intent(activity, SignupActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("EXTRA_ACCESS_REVOKED", true));
			activity.finish();
		}

		return Unit.INSTANCE;
	}
}
