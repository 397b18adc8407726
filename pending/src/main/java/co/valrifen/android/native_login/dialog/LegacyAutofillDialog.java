/*
 * Bottom-sheet dialog used during autofill that guards a list of accounts behind a PIN pad, the
 * system biometric prompt on Android 10 and later, or an older FingerprintManager scan. U1 picks
 * the starting screen: with the PIN code disabled it goes straight to showAccounts, otherwise it
 * tries biometrics and falls back to the PIN layout. Digits build up in enteredPin through
 * appendPinDigit, which moves pinCodePB in steps of 1000 and checks the sixth digit against the
 * stored enciphered PIN. A correct PIN and a legacy fingerprint success both run
 * animateUnlockColor, whose end calls showAccounts; that method also cancels any running
 * fingerprint scan. The add-account and search buttons start other activities and then post
 * CloseActivityEvent on the event bus.
 */
package co.valrifen.android.native_login.dialog;

import fragments.FragmentHelper;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import models.AccountItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valrifen.android.native_login.search_accounts.SearchAccountsActivity;
import co.valrifen.android.ui.main.MainActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jumpcloud.pwm.android.R;

import compat.ContextCompat;

import concurrency.HandlerExecutor;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.TableQuery;

import java.util.concurrent.Executor;

import adapters.AccountsAdapter;

import math.Interpolation;

import me.grantland.widget.AutofitTextView;

import listeners.PinKey0Listener;
import listeners.PinKey1Listener;
import listeners.PinKey2Listener;
import listeners.PinKey3Listener;
import listeners.PinKey4Listener;
import listeners.PinKey5Listener;
import listeners.PinKey6Listener;
import listeners.PinKey7Listener;
import listeners.PinKey8Listener;
import listeners.PinKey9Listener;
import listeners.AnimateUnlockColorListener;
import listeners.BiometricUnlockCallback;

import routing.ActivityRouter;

import base.BaseActivity;
import org.greenrobot.eventbus.EventBus;
import prefs.AppPreferences;
import app.common.AppLogger;
import app.common.StringUtils;
import autofill.AutofillResponses;
import crypto.CryptoUtils;
import events.CloseActivityEvent;

public class LegacyAutofillDialog extends BottomSheetDialogFragment {

public static final int  INITIAL_MODE  = 0;
/**
 * The three layouts are alternative screens; every method that switches between them sets all
 * three, so only one is visible at a time.
 */
public @BindView ConstraintLayout accountsLayout;
public @BindView RecyclerView      dialogAccountsRV;
public @BindView TextView          emptyView;
/**
 * Digit keys 0 to 9; onViewCreated tints each one and attaches its own listener.
 */
public @BindView FloatingActionButton fab0;
public @BindView FloatingActionButton fab1;
public @BindView FloatingActionButton fab2;
public @BindView FloatingActionButton fab3;
public @BindView FloatingActionButton fab4;
public @BindView FloatingActionButton fab5;
public @BindView FloatingActionButton fab6;
public @BindView FloatingActionButton fab7;
public @BindView FloatingActionButton fab8;
public @BindView FloatingActionButton fab9;
public @BindView ImageView            fingerprintIcon;
public @BindView ConstraintLayout     fingerprintLayout;
/**
 * Status text of the fingerprint screen, rewritten by FingerprintAuthCallback on each result.
 */
public @BindView AutofitTextView      fingerprintTitle;
/**
 * PIN progress bar; U1 sets its max to pinLength × 1000, so each digit fills one 1000-unit step.
 */
public @BindView ProgressBar          pinCodePB;
public @BindView ConstraintLayout     pincodeLayout;

public ActivityRouter accountSelector;
public String         accountName;
public BaseActivity   activity;

public BiometricPrompt biometricPrompt;

/**
 * Set only by the legacy fingerprint path in U1, so cancelFingerprintAuth can stop that scan; it
 * stays null on the biometric-prompt and PIN-only paths.
 */
private CancellationSignal fingerprintSignal;

public EventBus           eventBus;
/**
 * Digits typed so far; it is cleared after a wrong six-digit entry.
 */
public String   enteredPin = "";
/**
 * Set to 6 in U1; it scales the bar's max and the length of the wrong-PIN animation.
 */
public int      pinLength;
public Realm     realm;
public AppPreferences session;
/**
 * Starts empty, so the blank and URL checks in the button handlers see "" rather than null when no
 * URL was set.
 */
public String   url       = "";
public LegacyAutofillDialog() {

}

/**
 * Each call appends a digit and animates one step, e.g. the third digit moves the bar from 2000 to
 * 3000 over 300 ms; the sixth digit also triggers the PIN check.
 */
public final void appendPinDigit(final int pin) {
	this.enteredPin += pin;
	final int length = this.enteredPin.length();

	// On the first digit the bar is set back to the accent colour, replacing the red left by a
	// failed attempt.
	if (length == 1) {
		this.pinCodePB.setProgressTintList(ColorStateList.valueOf(
				ContextCompat.Api23Impl.getColor(this.t1(), R.color.colorAccent)));
	}

	final Animation animation =
			new PinProgressAnimation(this.pinCodePB, (length - 1) * 1000, length * 1000);
	animation.setDuration(300);
	this.pinCodePB.startAnimation(animation);

	// The check uses the literal 6, which matches the pinLength that U1 sets.
	if (this.enteredPin.length() == 6) {
		final String encryptedPin =
				this.session.preferences.getString("loki", null);
		// The stored PIN is read under the "loki" preference and run through CryptoUtils with a
		// key built from the session's key material before the plain string comparison.
		final String realPin = CryptoUtils.applyCipher(encryptedPin,
				CryptoUtils.getSecretKey(this.session.getKeyMaterial()), 0);

		// A match starts the unlock animation, which ends in showAccounts; enteredPin is left as
		// typed.
		if (this.enteredPin.equals(realPin)) {
			this.animateUnlockColor(false);
		}
		else {
			// A mismatch clears the digits, turns the bar red and drains it from 6000 to 0 over 6
			// × 300 / 2 = 900 ms.
			this.enteredPin = "";
			this.pinCodePB.setProgressTintList(ColorStateList.valueOf(
					ContextCompat.Api23Impl.getColor(this.t1(), R.color.red)));
			final Animation animationError =
					new PinProgressAnimation(this.pinCodePB, this.pinLength * 1000, 0);
			animationError.setDuration(this.pinLength * 300 / 2);
			this.pinCodePB.startAnimation(animationError);
		}
	}
}

/**
 * Opens MainActivity in add-account mode, filled in from this autofill request.
 */
@OnClick public void oAddAccountClicked() {
	final Intent addAccountIntent =
			new Intent(this.activity, MainActivity.class);
	addAccountIntent.putExtra("co.valrifen.android.from_autofill", true);
	addAccountIntent.putExtra("co.valrifen.android.add_account", true);
	// The suggested name is accountName when url is blank, otherwise the domain that StringUtils
	// extracts from url.
	addAccountIntent
			.putExtra("co.valrifen.android.add_account_name",
					StringUtils.isBlank(this.url)
							? this.accountName
							: StringUtils.getDomainName(this.url));
	// The URL extra is added only when StringUtils accepts url as a URL.
	if (StringUtils.isUrl(this.url)) {
		addAccountIntent.putExtra("co.valrifen.android.add_account_url", this.url);
	}
	// NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task, clearing whatever task it
	// would join.
	addAccountIntent.setFlags(
			Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	this.startActivity(addAccountIntent);

	// The close event is posted after the new activity has been started.
	final CloseActivityEvent closeActivityEvent = new CloseActivityEvent();
	AppLogger.log("---> Event %s", "CloseActivityEvent{}");
	this.eventBus.post(closeActivityEvent);
}

/**
 * Removes the last digit and animates the bar back one step; with no digits it returns without
 * animating.
 */
@OnClick public void onBackSpacedClicked() {
	if (!this.enteredPin.isEmpty()) {
		this.enteredPin = this.enteredPin.substring(0, this.enteredPin.length() - 1);
	}
	else {
		return;
	}

	// length is the count before the deletion, so going from 4 digits to 3 animates from 4000 to
	// 3000.
	final int length = this.enteredPin.length() + 1;

	final Animation animation =
			new PinProgressAnimation(this.pinCodePB, length * 1000, (length - 1) * 1000);
	animation.setDuration(300);
	this.pinCodePB.startAnimation(animation);
}

/**
 * The fingerprint scan is cancelled before the host activity finishes, so the scan is already
 * stopped when the activity closes.
 */
@OnClick public void onCancelPressed() {
	this.cancelFingerprintAuth();
	this.n2();
	this.activity.finish();
}

/**
 * Switches to the fingerprint screen without starting a scan; only U1 starts one.
 */
@OnClick public void onFingerprintClicked() {
	this.accountsLayout.setVisibility(View.GONE);
	this.pincodeLayout.setVisibility(View.GONE);
	this.fingerprintLayout.setVisibility(View.VISIBLE);
}

@OnClick public void onPincodeClicked() {
	this.fingerprintLayout.setVisibility(View.GONE);
	this.accountsLayout.setVisibility(View.GONE);
	this.pincodeLayout.setVisibility(View.VISIBLE);
}

/**
 * Marks the session as opened from autofill, then opens account search with a query made from the
 * request.
 */
@OnClick public void onSearchClicked() {
	this.session.setOpenedFromAutofill(true);

	final Intent i =
			new Intent(this.activity, SearchAccountsActivity.class);
	// The query joins accountName and url with a space, so an empty url leaves a trailing space.
	i.putExtra("co.valrifen.android.query", this.accountName + " " + this.url);
	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	this.startActivity(i);

	final CloseActivityEvent closeActivityEvent = new CloseActivityEvent();
	AppLogger.log("---> Event %s", "CloseActivityEvent{}");
	this.eventBus.post(closeActivityEvent);
}

/**
 * Replaces the superclass show with a transaction obtained from FragmentHelper that carries this
 * fragment and the tag.
 */
@Override
public final void show(final FragmentManager fragmentManager, final String tag) {
	final androidx.fragment.app.b_2 fragmentTransaction =
			FragmentHelper.beginTransaction(fragmentManager, fragmentManager);

	fragmentTransaction.e(0, this, tag, 1);
	fragmentTransaction.j();
}

/**
 * Animates from the fg_finger colour to colorAccent over 300 ms; AnimateUnlockColorListener
 * receives each frame together with the flag, and the end of the animation shows the accounts.
 */
public final void animateUnlockColor(final boolean animateLock) {
	final ValueAnimator valueAnimator = ValueAnimator
			.ofArgb(ContextCompat.Api23Impl.getColor(this.activity, R.color.fg_finger),
					ContextCompat.Api23Impl.getColor(this.activity, R.color.colorAccent));

	valueAnimator.addUpdateListener(new AnimateUnlockColorListener(this, animateLock));
	valueAnimator.setDuration(300);
	// Only the end callback does anything; start, repeat and cancel are left empty.
	valueAnimator.addListener(new Animator.AnimatorListener() {

		public void onAnimationEnd(final Animator animation) {
			LegacyAutofillDialog.this.showAccounts();
		}

		public void onAnimationStart(final Animator animation) {

		}

		public void onAnimationRepeat(final Animator animation) {

		}

		public void onAnimationCancel(final Animator animation) {

		}

	});
	valueAnimator.start();
}

/**
 * Cancels the legacy scan and clears the signal, so a second call, or a call when no scan was
 * started, does nothing.
 */
private void cancelFingerprintAuth() {
	if (this.fingerprintSignal != null) {
		this.fingerprintSignal.cancel();
		this.fingerprintSignal = null;
	}
}

public final void showPincodeLayout() {
	this.accountsLayout.setVisibility(View.GONE);
	this.fingerprintLayout.setVisibility(View.GONE);
	this.pincodeLayout.setVisibility(View.VISIBLE);
}

@Override
public final void m2() {
	this.n2();
}

@Override
public final View onCreateView(
        final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
	// attachToRoot is false because the fragment returns the view and does not add it to the
	// container itself.
	return inflater.inflate(R.layout.legacy_auth_autofill_view, container, false);
}

/**
 * Chooses and starts the unlock method when the dialog starts.
 */
@Override
public final void U1() {
	this.T = true;

	// With the PIN code disabled, the accounts are shown at once and no prompt or PIN pad appears.
	if (!this.session.isPinCodeEnabled()) {
		this.showAccounts();
		return;
	}

	final KeyguardManager keyguardManager =
			(KeyguardManager) this.activity.getSystemService(Context.KEYGUARD_SERVICE);

	// The bar's max becomes 6 × 1000 = 6000, one step per digit.
	this.pinLength = 6;
	this.pinCodePB.setMax(this.pinLength * 1000);

	// The useFingerprint preference defaults to true, so biometrics are tried unless it has been
	// turned off.
	if (this.session.preferences.getBoolean("useFingerprint", true)) {
		// Android 10+ biometric prompt
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			final BiometricManager biometricManager =
					this.r1().getSystemService(BiometricManager.class);

			// The biometric prompt is used only when the manager exists, the android_10_auth
			// preference (default true) is on, and canAuthenticate reports BIOMETRIC_SUCCESS.
			final boolean hasFingerprintPermission =
					biometricManager != null && this.session.preferences.getBoolean("android_10_auth", true)
							&& biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;

			if (hasFingerprintPermission) {
				final Context context = this.t1();
				final Executor executor;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					executor = ContextCompat.Api28Impl.getMainExecutor(context);
				}
				else {
					executor = new HandlerExecutor(new Handler(context.getMainLooper()));
				}

				// Callbacks run on the main thread through the chosen executor and go to
				// BiometricUnlockCallback, which receives this dialog.
				this.biometricPrompt =
						new BiometricPrompt(this, executor,
								new BiometricUnlockCallback(this));

				// The prompt has the unlocking-vault title, a cancel button and no extra
				// confirmation step after a match.
				final BiometricPrompt.PromptInfo.Builder promptInfoBuilder =
						new BiometricPrompt.PromptInfo.Builder()
								.setTitle(this.getString(R.string.unlocking_vault))
								.setNegativeButtonText(this.getString(R.string.cancel))
								.setConfirmationRequired(false);

				final BiometricPrompt.PromptInfo promptInfo = promptInfoBuilder.build();
				this.biometricPrompt.a(promptInfo, null);

				// Returning here skips the legacy FingerprintManager path; if the biometric
				// conditions fail, control falls through to it.
				return;
			}
		}

		AppLogger.debug("checking if fingerprint is available");
		final FingerprintManager fingerprintManager =
				(FingerprintManager) t1().getSystemService(Context.FINGERPRINT_SERVICE);

		final boolean hasFingerprintPermission = fingerprintManager != null && ContextCompat
				.checkSelfPermission(this.t1(), "android.permission.USE_FINGERPRINT")
				== PackageManager.PERMISSION_GRANTED;

		// Without the fingerprint manager or the USE_FINGERPRINT permission, the PIN layout is
		// shown instead.
		if (hasFingerprintPermission) {
			final boolean fingerprintIsAvailable =
					fingerprintManager.hasEnrolledFingerprints();

			// The fingerprint screen is shown only when fingerprints are enrolled; otherwise the
			// PIN pad is shown.
			if (fingerprintIsAvailable) {
				this.pincodeLayout.setVisibility(View.GONE);
				this.accountsLayout.setVisibility(View.GONE);
				this.fingerprintLayout.setVisibility(View.VISIBLE);
			}
			else {
				this.showPincodeLayout();
			}

			// The key is initialised before getCipher so the CryptoObject wraps a cipher built
			// from it.
			CryptoUtils.initKey();
			final FingerprintAuthCallback fingerprintAuthCallback =
					new FingerprintAuthCallback(this.activity);
			final FingerprintManager.CryptoObject cryptoObject =
					new FingerprintManager.CryptoObject(CryptoUtils.getCipher());

			// The signal is shared with fingerprintSignal so that cancelFingerprintAuth, called
			// from showAccounts or onCancelPressed, stops this scan.
			fingerprintAuthCallback.cancellationSignal = new CancellationSignal();
			this.fingerprintSignal = fingerprintAuthCallback.cancellationSignal;
			// The permission is checked again against the callback's context immediately before
			// authenticate is called.
			if (ContextCompat.checkSelfPermission(fingerprintAuthCallback.context,
					"android.permission.USE_FINGERPRINT")
					== PackageManager.PERMISSION_GRANTED) {
				fingerprintManager
						.authenticate(cryptoObject, fingerprintAuthCallback.cancellationSignal, 0,
								fingerprintAuthCallback, null);
			}
		}
		else {
			this.showPincodeLayout();
		}
	}
	else {
		this.showPincodeLayout();
	}

}

@Override
public final void W1() {
	super.W1();

	// The dim flag stays set but the dim amount is 0, so the content behind the sheet is not
	// darkened.
	final Window window = this.z0.getWindow();
	final WindowManager.LayoutParams windowParams = window.getAttributes();
	windowParams.dimAmount = 0;
	windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
	window.setAttributes(windowParams);
}

@Override
public final void onViewCreated(final View view, final Bundle bundle) {
	// Binding must run first, because every @BindView field used below is null until then.
	ButterKnife.bind(this, view);

	// Non-cancelable: the value is stored in u0 and applied to the Dialog in z0 when one exists,
	// so the sheet is closed only through its own buttons.
	final boolean cancelable = false;
	this.u0 = cancelable;

	final Dialog dialog = this.z0;
	if (dialog != null) {
		dialog.setCancelable(cancelable);
	}

	// All ten digit keys get the same colorPrimary background tint.
	this.fab0.setBackgroundTintList(ColorStateList
			.valueOf(ContextCompat.Api23Impl.getColor(this.t1(), R.color.colorPrimary)));
	this.fab1.setBackgroundTintList(ColorStateList
			.valueOf(ContextCompat.Api23Impl.getColor(this.t1(), R.color.colorPrimary)));
	this.fab2.setBackgroundTintList(ColorStateList
			.valueOf(ContextCompat.Api23Impl.getColor(this.t1(), R.color.colorPrimary)));
	this.fab3.setBackgroundTintList(ColorStateList
			.valueOf(ContextCompat.Api23Impl.getColor(this.t1(), R.color.colorPrimary)));
	this.fab4.setBackgroundTintList(ColorStateList
			.valueOf(ContextCompat.Api23Impl.getColor(this.t1(), R.color.colorPrimary)));
	this.fab5.setBackgroundTintList(ColorStateList
			.valueOf(ContextCompat.Api23Impl.getColor(this.t1(), R.color.colorPrimary)));
	this.fab6.setBackgroundTintList(ColorStateList
			.valueOf(ContextCompat.Api23Impl.getColor(this.t1(), R.color.colorPrimary)));
	this.fab7.setBackgroundTintList(ColorStateList
			.valueOf(ContextCompat.Api23Impl.getColor(this.t1(), R.color.colorPrimary)));
	this.fab8.setBackgroundTintList(ColorStateList
			.valueOf(ContextCompat.Api23Impl.getColor(this.t1(), R.color.colorPrimary)));
	this.fab9.setBackgroundTintList(ColorStateList
			.valueOf(ContextCompat.Api23Impl.getColor(this.t1(), R.color.colorPrimary)));

	// Each key has its own listener class; the constructors take this dialog, some with an extra 0
	// argument in differing order.
	this.fab0.setOnClickListener(new PinKey0Listener(this));

	this.fab1.setOnClickListener(new PinKey1Listener(0, this));

	this.fab2.setOnClickListener(new PinKey2Listener(this, 0));

	this.fab3.setOnClickListener(new PinKey3Listener(this));

	this.fab4.setOnClickListener(new PinKey4Listener(0, this));

	this.fab5.setOnClickListener(new PinKey5Listener(this));

	this.fab6.setOnClickListener(new PinKey6Listener(this));

	this.fab7.setOnClickListener(new PinKey7Listener(this));

	this.fab8.setOnClickListener(new PinKey8Listener(this));

	this.fab9.setOnClickListener(new PinKey9Listener(this));
}

/**
 * Loads the accounts matching accountName and url into the list, then stops any fingerprint scan
 * and leaves only the accounts screen visible.
 */
public final void showAccounts() {
	RealmResults<AccountItem> results = AutofillResponses
			.findMatchingAccounts(this.accountName, this.url, this.activity, this.realm);

	// findMatchingAccounts may return null; building an empty result lets the adapter and size
	// check below run unchanged.
	if (results == null) {
		// No matches: run an always-false query to get an empty result set
		final RealmQuery<AccountItem> falsePredicateQuery =
				this.realm.where(AccountItem.class);
		falsePredicateQuery.a.d();
		final TableQuery tableQuery = falsePredicateQuery.b;
		tableQuery.j(null, "FALSEPREDICATE");
		tableQuery.d = false;
		results = falsePredicateQuery.h();
	}

	// The adapter gets the results together with the router, realm, event bus and session, plus
	// two boolean flags.
	final AccountsAdapter accountsAdapter =
			new AccountsAdapter(results,
					LayoutInflater.from(this.activity),
					this.activity,
					this.accountSelector, this.realm,
					this.eventBus,
					this.session,
					true,
					false);

	// emptyView is only hidden here when there are results; with none it keeps whatever visibility
	// the layout gave it.
	if (results.size() != 0) {
		this.emptyView.setVisibility(View.GONE);
	}

	this.dialogAccountsRV.setAdapter(accountsAdapter);
	// Vertical, non-reversed list.
	this.dialogAccountsRV.setLayoutManager(new LinearLayoutManager(this.dialogAccountsRV.getContext(), 1, false));
	// Once the accounts are visible a running legacy scan is no longer needed, so it is cancelled.
	this.cancelFingerprintAuth();

	this.pincodeLayout.setVisibility(View.GONE);
	this.fingerprintLayout.setVisibility(View.GONE);
	this.accountsLayout.setVisibility(View.VISIBLE);
}

/**
 * Receives the legacy FingerprintManager results and updates fingerprintTitle; a success runs the
 * same unlock animation as a correct PIN.
 */
public final class FingerprintAuthCallback
		extends FingerprintManager.AuthenticationCallback {

	/**
	 * Assigned by U1 after construction, not by the constructor.
	 */
	public CancellationSignal cancellationSignal;
	/**
	 * The activity passed in; U1 uses it for the permission check just before authenticate.
	 */
	public Context            context;

	public FingerprintAuthCallback(final BaseActivity context) {
		this.context = context;
	}

	/**
	 * An unrecoverable error shows the same red try-again text as a failed match, and no new scan
	 * is started.
	 */
	public final void onAuthenticationError(final int errorCode, final CharSequence errString) {
		LegacyAutofillDialog.this.fingerprintTitle.setText(R.string.try_again);
		LegacyAutofillDialog.this.fingerprintTitle.setTextColor(
				ContextCompat.Api23Impl.getColor(LegacyAutofillDialog.this.activity,
						R.color.red));
	}

	/**
	 * A fingerprint that is read but not recognised; the scan keeps running, so the user can try
	 * again.
	 */
	public final void onAuthenticationFailed() {
		LegacyAutofillDialog.this.fingerprintTitle.setText(R.string.try_again);
		LegacyAutofillDialog.this.fingerprintTitle.setTextColor(
				ContextCompat.Api23Impl.getColor(LegacyAutofillDialog.this.activity,
						R.color.red));
	}

	/**
	 * Shows the unlocking-vault text in the accent colour at 20 sp, then animates with the flag
	 * set to true; the animation ends in showAccounts.
	 */
	public final void onAuthenticationSucceeded(final FingerprintManager.AuthenticationResult result) {
		LegacyAutofillDialog.this.fingerprintTitle.setText(R.string.unlocking_vault);
		LegacyAutofillDialog.this.fingerprintTitle.setTextSize(20);

		LegacyAutofillDialog.this.fingerprintTitle.setTextColor(
				ContextCompat.Api23Impl.getColor(LegacyAutofillDialog.this.activity,
						R.color.colorAccent));

		LegacyAutofillDialog.this.animateUnlockColor(true);
	}
}

/**
 * View animation that moves a ProgressBar between two values given in the bar's scale, e.g. 0 to
 * 1000 for a first digit.
 */
public final class PinProgressAnimation
		extends Animation {

	public float endProgress;

	public ProgressBar progressBar;

	public float startProgress;

	public PinProgressAnimation(
            final ProgressBar progressBar, final float startProgress, final float endProgress) {
		this.progressBar = progressBar;
		this.startProgress = startProgress;
		this.endProgress = endProgress;
	}

	@Override
	public final void applyTransformation(final float interpolatedTime, final Transformation transformation) {
		super.applyTransformation(interpolatedTime, transformation);
		// On every frame, Interpolation.lerp combines the two endpoints with interpolatedTime (0
		// to 1), and the result is cast to int, so fractions are dropped.
		final float progress =
				Interpolation.lerp(this.endProgress, this.startProgress, interpolatedTime, this.startProgress);
		this.progressBar.setProgress((int) progress);
	}

}

}
