/*
 * Unlocks with a PIN typed on a ten-button pad, or with a biometric or fingerprint check, and
 * hands all PIN state and checking to LockScreenPresenter. I1 builds the presenter by hand from
 * the parent component. Y1 binds views, registers and attaches the presenter, and resets its PIN
 * buffers. M1 undoes the registration and attachment and releases the bindings. Presenter
 * callbacks arrive through the LockScreenView methods, most of which post a small action object to
 * the UI thread. On API 29+ with biometrics available, an EC signing key in AndroidKeyStore backs
 * the biometric prompt; otherwise a legacy fingerprint action is run.
 */
package co.valrifen.android.ui.lock_screen;

import timber.log.Timber;

import android.animation.Animator;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;

import com.jumpcloud.pwm.android.R;
import com.selrovel.signup.SignupActivity;

import dagger.internal.Preconditions;

import base.PickerConfig;
import base.BaseFragment;

import fingerprint.LegacyFingerprintAction;

import functions.ResultFunction;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.UUID;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import app.common.AppLogger;

import me.grantland.widget.AutofitTextView;

import nm.m_2;

import component.AppComponent;

import lockscreen.CheckPinCallback;
import lockscreen.EditTextClickListener;
import lockscreen.InputLayoutClickListener;
import lockscreen.LockScreenPresenter;
import lockscreen.LockScreenView;
import lockscreen.OnErrorAction;
import lockscreen.PinDigitAction;
import lockscreen.FingerprintAuthAction;
import lockscreen.SignupAction;
import lockscreen.ShowFingerprintAction;
import lockscreen.PinRepeatAction;
import lockscreen.Digit0Listener;
import lockscreen.UsePinCodeListener;
import lockscreen.MiniFingerprintListener;
import lockscreen.Digit1Listener;
import lockscreen.Digit2Listener;
import lockscreen.Digit3Listener;
import lockscreen.Digit4Listener;
import lockscreen.Digit5Listener;
import lockscreen.Digit6Listener;
import lockscreen.Digit7Listener;
import lockscreen.PasswordRequiredAction;
import lockscreen.PinPadAction;
import lockscreen.PinCorrectAction;
import lockscreen.FingerprintErrorAction;
import lockscreen.ConfigLoader;

import preferences.AppPreferences;

import session.SessionManager;
import session.SessionTask;

import tasks.TaskHandle;

import config.ConfigStore;

public class LockScreenFragment extends BaseFragment implements LockScreenView {

  /**
   * A new random alias is made each time the class is loaded, so every process names its keystore
   * entry differently and never looks up keys made under an earlier alias.
   */
  public static final String keyAlias = UUID.randomUUID().toString();

  @BindView(R.id.lock_screen_input_0) public Button fab0;
  @BindView(R.id.lock_screen_input_1) public Button fab1;
  @BindView(R.id.lock_screen_input_2) public Button fab2;
  @BindView(R.id.lock_screen_input_3) public Button fab3;
  @BindView(R.id.lock_screen_input_4) public Button fab4;
  @BindView(R.id.lock_screen_input_5) public Button fab5;
  @BindView(R.id.lock_screen_input_6) public Button fab6;
  @BindView(R.id.lock_screen_input_7) public Button fab7;
  @BindView(R.id.lock_screen_input_8) public Button fab8;
  @BindView(R.id.lock_screen_input_9) public Button fab9;
  @BindView(R.id.lock_screen_backspace) public ImageView backspaceView;
  @BindView(R.id.guide) public TextView guideView;
  @BindView(R.id.lock_screen_fingerprint_icon_layout) public View fingerprintIconLayout;
  @BindView(R.id.lock_screen_fingerprint_info_layout) public View fingerprintInfoLayout;
  @BindView(R.id.lock_screen_fingerprint_icon) public ImageView fingerprintIcon;
  @BindView(R.id.lock_screen_fingerprint_circle) public ImageView fingerprintCircle;
  @BindView(R.id.lock_screen_fingerprint_title) public AutofitTextView fingerprintTitle;
  @BindView(R.id.lock_screen_progress_bar) public ProgressBar progressBar;
  @BindView(R.id.use_pin_code) public TextView usePinCode;
  @BindView(R.id.miniFingerprintIcon) public ImageView miniFingerprintIcon;
  @BindView(R.id.lock_screen_owl) public ImageView lockScreenOwl;
  /**
   * Assigned by hand in I1 rather than by an injector; Y1, M1 and nearly every handler dereference
   * it, so I1 must have run first.
   */
  @Inject public LockScreenPresenter presenter;
  @Inject public org.greenrobot.eventbus.EventBus appScheduler;
  public Unbinder unbinder;
  public int pinLength;
  public int attemptCount = 0;
  /**
   * Reset to false in Y1; showPinPadUi shows the mini fingerprint icon only while this is true.
   */
  public boolean fingerprintAvailable;

  /**
   * Builds the presenter from the parent component's config store, preferences, session manager
   * and event bus, plus a PickerConfig holding two schedulers. It then stores that same event bus
   * as appScheduler.
   */
  @Override
  public final void I1(Bundle bundle) {
    super.I1(bundle);
    AppComponent appComponent = MykiApp.get(t1()).appComponent;
    LockScreenModule module = new LockScreenModule();
    Preconditions.checkNotNull(module);
    AppComponent parent = appComponent.parent;
    baseService = parent.baseServiceProvider.get();
    ConfigStore configStore = parent.configStoreProvider.get();
    AppPreferences preferences = Preconditions.checkNotNullFromComponent(parent.coreComponent.appPreferences());
    SessionManager sessionManager = parent.sessionManagerProvider.get();
    org.greenrobot.eventbus.EventBus eventBus = Preconditions.checkNotNullFromComponent(parent.coreComponent.eventBus());
    PickerConfig.Builder builder = new PickerConfig.Builder();
    // The subscribe scheduler set here is the one U1 later passes when it wraps the config loader.
    builder.observeScheduler(in.a_2.b);
    builder.subscribeScheduler(in.a_2.a);
    PickerConfig config = builder.build();
    presenter = Preconditions.checkNotNullFromProvides(
        new LockScreenPresenter(config, configStore, preferences, sessionManager, eventBus));
    appScheduler = Preconditions.checkNotNullFromComponent(parent.coreComponent.eventBus());
  }

  /**
   * Wires the view to the presenter. It binds views, gives each button its own listener object
   * holding this fragment, sets the guide text from the fragment flags, then resets the presenter
   * for the current mode and asks for the fingerprint UI.
   */
  @Override
  public final void Y1(View view, Bundle savedInstanceState) {
    super.Y1(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    // Lets the window draw the system bar backgrounds itself.
    m2().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    fingerprintAvailable = false;

    fab0.setOnClickListener(new Digit0Listener(0, this));
    fab1.setOnClickListener(new Digit1Listener(0, this));
    fab2.setOnClickListener(new Digit2Listener(0, this));
    fab3.setOnClickListener(new Digit3Listener(this));
    fab4.setOnClickListener(new Digit4Listener(this));
    fab5.setOnClickListener(new Digit5Listener(this));
    fab6.setOnClickListener(new Digit6Listener(this));
    fab7.setOnClickListener(new Digit7Listener(this));
    fab8.setOnClickListener(new InputLayoutClickListener(0, this));
    fab9.setOnClickListener(new EditTextClickListener(0, this));
    usePinCode.setOnClickListener(new UsePinCodeListener(0, this));
    miniFingerprintIcon.setOnClickListener(new MiniFingerprintListener(0, this));

    // Change-PIN mode takes priority; otherwise pin_code_created picks between entering an
    // existing passcode and creating one. newInstance always writes created=true and change=false,
    // so fragments it makes show enter_your_passcode.
    if (t_3.getBoolean("co.valrifen.android.change_pin_code")) {
      guideView.setText(x1(R.string.enter_your_old_pin_code));
    } else {
      guideView.setText(
          t_3.getBoolean("co.valrifen.android.pin_code_created") ? x1(R.string.enter_your_passcode)
              : x1(R.string.create_pin_code));
    }

    // Guarded because greenrobot EventBus throws when an already-registered subscriber is
    // registered again.
    if (!presenter.eventBus.isRegistered(presenter)) {
      presenter.eventBus.register(presenter);
    }
    presenter.attachView(this);

    // reset the presenter's pin entry state for the current mode
    boolean pinCodeCreated = t_3.getBoolean("co.valrifen.android.pin_code_created");
    boolean changePinCode = t_3.getBoolean("co.valrifen.android.change_pin_code");
    // Clears all three entry buffers so a rebuilt view never inherits partial digits;
    // onBackSpaceClicked calls isEmpty and length on them, so they must stay non-null.
    presenter.pin = "";
    presenter.repeatedPin = "";
    presenter.oldPin = "";
    presenter.pinConfirmed = false;
    presenter.pinCodeCreated = pinCodeCreated;
    presenter.changePinCode = changePinCode;
    // Goes through the presenter's stored view rather than calling this fragment directly; nothing
    // happens if the presenter holds no view.
    LockScreenView lockScreenView = presenter.view;
    if (lockScreenView != null) {
      lockScreenView.showFingerprintUi();
    }
  }

  @Override
  public final View K1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false, so the returned root is not yet added to container.
    return inflater.inflate(R.layout.lock_screen_view, container, false);
  }

  /**
   * Reverses Y1: unregisters and detaches the presenter, then releases the ButterKnife bindings;
   * unbinder is still null if Y1 never ran.
   */
  @Override
  public final void M1() {
    presenter.eventBus.unregister(presenter);
    presenter.detachView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    T = true;
  }

  /**
   * Always marks the PIN as created and not being changed; only previousSession and nativeLogin
   * vary. Example: newInstance(true, false) writes pin_code_created=true, change_pin_code=false,
   * previous_session=true, native_login=false.
   */
  public static LockScreenFragment newInstance(boolean previousSession, boolean nativeLogin) {
    LockScreenFragment fragment = new LockScreenFragment();

    Bundle arguments = new Bundle();
    arguments.putBoolean("co.valrifen.android.pin_code_created", true);
    arguments.putBoolean("co.valrifen.android.change_pin_code", false);
    arguments.putBoolean("co.valrifen.android.previous_session", previousSession);
    arguments.putBoolean("co.valrifen.android.native_login", nativeLogin);
    fragment.h2(arguments);

    return fragment;
  }

  /**
   * Starts the stored-configuration load only when the device keyguard is secure and a PIN already
   * exists; in any other case nothing is scheduled.
   */
  @Override
  public final void U1() {
    T = true;
    KeyguardManager km = (KeyguardManager) t1().getSystemService(Context.KEYGUARD_SERVICE);
    if (km.isKeyguardSecure() && t_3.getBoolean("co.valrifen.android.pin_code_created")) {
      // load the stored configuration in the background and hand the result to the presenter
      SessionTask[] tasks = new SessionTask[1];
      AppPreferences preferences = presenter.preferences;
      ConfigLoader loader = new ConfigLoader(preferences);
      zm.o_2 source = new zm.i_2<>(loader).h(presenter.config.subscribeScheduler());
      ResultFunction function = new ResultFunction(presenter, tasks, 1);
      m_2 single = new zm.c_2<>(source, function);
      CheckPinCallback callback = new CheckPinCallback(presenter, tasks);
      sm.a_2.h_2 onError = sm.a_2.d;
      um.c_2 observer = new um.c_2<>(callback, onError);
      single.b(observer);
      presenter.addSubscription(observer, new TaskHandle(presenter.sessionManager, tasks[0]));
    }
  }

  /**
   * Takes the biometric path only on API 29+ when BiometricManager exists, the android_10_auth
   * preference (default true) is on, and canAuthenticate() reports success. Every other case falls
   * through to LegacyFingerprintAction on the UI thread.
   */
  @Override
  public void tryFingerprintAuth() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      BiometricManager biometricManager = r1().getSystemService(BiometricManager.class);
      boolean canAuthenticate = false;
      if (biometricManager != null
          && presenter.preferences.sharedPreferences.getBoolean("android_10_auth", true)) {
        // The switch only logs the status; the decision below calls canAuthenticate() a second
        // time. Status codes not listed are neither logged nor treated as success.
        switch(biometricManager.canAuthenticate()){
          case BiometricManager.BIOMETRIC_SUCCESS:
            AppLogger.log("BiometricTAGbiometricManager.canAuthenticate() = BIOMETRIC_SUCCESS");
            break;

          case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
            AppLogger.log("BiometricTAGbiometricManager.canAuthenticate() = BIOMETRIC_ERROR_HW_UNAVAILABLE");
            break;

          case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
            AppLogger.log("BiometricTAGbiometricManager.canAuthenticate() = BIOMETRIC_ERROR_NONE_ENROLLED");
            break;

          case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
            AppLogger.log("BiometricTAGbiometricManager.canAuthenticate() = BIOMETRIC_ERROR_NO_HARDWARE");
            break;

          case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
            AppLogger.log("BiometricTAGbiometricManager.canAuthenticate() = BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED");
            break;
        }
        canAuthenticate = biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
      }
      if(canAuthenticate){
        AppLogger.log("BiometricTAGcanAuthenticateWithBiometrics");
        Timber.d("BiometricTAG Try registration");
        Signature signature = null;
        try {
          // Generates a key under keyAlias first, which is what lets the containsAlias check below
          // find an entry.
          KeyPair kp = createKeyPair(keyAlias);
          Base64.encodeToString(kp.getPublic().getEncoded(), Base64.URL_SAFE);
          UUID.randomUUID().toString();

          KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
          // Before the keystore can be accessed, it must be loaded.
          keyStore.load(null);
          KeyPair keyPair = null;
          // The pair is read back from the keystore; if the alias is missing, signature stays null
          // and FingerprintAuthAction receives null.
          if (keyStore.containsAlias(keyAlias)) {
            PublicKey publicKey = keyStore.getCertificate(keyAlias).getPublicKey();
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyAlias, null);
            keyPair = new KeyPair(publicKey, privateKey);
          }
          if (keyPair != null) {
            // SHA256withECDSA matches the EC key and one of the digests allowed in createKeyPair;
            // the signature is ready to sign before it reaches the prompt action.
            signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(keyPair.getPrivate());
          }
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
        // Posts to the main looper and returns, skipping the legacy path below.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new FingerprintAuthAction(this, signature));
        return;
      }
    }
    AppLogger.log("BiometricTAGchecking if fingerprint is available");
    runOnUiThread(new LegacyFingerprintAction(this, 1));
  }

  /**
   * Creates a secp256r1 (P-256) signing key inside AndroidKeyStore that accepts SHA-256, SHA-384
   * and SHA-512 digests and needs no user authentication per use. Any failure, including checked
   * exceptions such as NoSuchAlgorithmException, leaves through sneakyThrow as the original
   * throwable.
   */
  public static KeyPair createKeyPair(String keyAlias) {
    try {
      KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
      KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
              keyAlias,
              KeyProperties.PURPOSE_SIGN
      )
              .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
              .setDigests(KeyProperties.DIGEST_SHA256,
                      KeyProperties.DIGEST_SHA384,
                      KeyProperties.DIGEST_SHA512)
              .setUserAuthenticationRequired(false);
      // Generated keys will be invalidated if the biometric templates are added more to user device
      builder.setInvalidatedByBiometricEnrollment(true);
      kpg.initialize(builder.build());
      return kpg.generateKeyPair();
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }


  @Override public void showFingerprintUi() {
    runOnUiThread(new ShowFingerprintAction(this));
  }

  /**
   * Inverse of showFingerprintPrompt. It hides the fingerprint views with INVISIBLE, which keeps
   * their layout space, and shows the pad, guide, progress bar and owl.
   */
  @Override public void showPinPadUi() {
    fingerprintInfoLayout.setVisibility(View.INVISIBLE);
    fingerprintIconLayout.setVisibility(View.INVISIBLE);
    fingerprintIcon.setVisibility(View.INVISIBLE);
    fingerprintCircle.setVisibility(View.INVISIBLE);
    usePinCode.setVisibility(View.INVISIBLE);

    fab0.setVisibility(View.VISIBLE);
    fab1.setVisibility(View.VISIBLE);
    fab2.setVisibility(View.VISIBLE);
    fab3.setVisibility(View.VISIBLE);
    fab4.setVisibility(View.VISIBLE);
    fab5.setVisibility(View.VISIBLE);
    fab6.setVisibility(View.VISIBLE);
    fab7.setVisibility(View.VISIBLE);
    fab8.setVisibility(View.VISIBLE);
    fab9.setVisibility(View.VISIBLE);
    backspaceView.setVisibility(View.VISIBLE);
    guideView.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.VISIBLE);
    if (fingerprintAvailable) {
      miniFingerprintIcon.setVisibility(View.VISIBLE);
    }
    lockScreenOwl.setVisibility(View.VISIBLE);
  }

  /**
   * Hides the pad at once, then fades the fingerprint info, icon layout and use-PIN text to full
   * alpha over 200 ms. Those views become VISIBLE only in each animation's onAnimationEnd.
   */
  public final void showFingerprintPrompt() {
    fab0.setVisibility(View.INVISIBLE);
    fab1.setVisibility(View.INVISIBLE);
    fab2.setVisibility(View.INVISIBLE);
    fab3.setVisibility(View.INVISIBLE);
    fab4.setVisibility(View.INVISIBLE);
    fab5.setVisibility(View.INVISIBLE);
    fab6.setVisibility(View.INVISIBLE);
    fab7.setVisibility(View.INVISIBLE);
    fab8.setVisibility(View.INVISIBLE);
    fab9.setVisibility(View.INVISIBLE);
    backspaceView.setVisibility(View.INVISIBLE);
    guideView.setVisibility(View.INVISIBLE);
    progressBar.setVisibility(View.INVISIBLE);
    miniFingerprintIcon.setVisibility(View.INVISIBLE);
    lockScreenOwl.setVisibility(View.INVISIBLE);

    fingerprintInfoLayout.animate()
        .alpha(1.0f)
        .setDuration(200)
        .setListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {

          }

          @Override
          public void onAnimationEnd(Animator animation) {
            // ButterKnife's unbind in M1 sets bound fields to null, and the 200 ms animation can
            // end after that, so each end callback checks before touching a view.
            if (fingerprintInfoLayout != null) {
              fingerprintInfoLayout.setVisibility(View.VISIBLE);
            }
          }

          @Override
          public void onAnimationCancel(Animator animation) {

          }

          @Override
          public void onAnimationRepeat(Animator animation) {

          }
        });

    fingerprintIconLayout.animate()
        .alpha(1.0f)
        .setDuration(200)
        .setListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {

          }

          @Override
          public void onAnimationEnd(Animator animation) {
            if (fingerprintInfoLayout != null) {
              fingerprintIconLayout.setVisibility(View.VISIBLE);
            }
            if (fingerprintCircle != null) {
              fingerprintCircle.setVisibility(View.VISIBLE);
            }
            if (fingerprintIcon != null) {
              fingerprintIcon.setVisibility(View.VISIBLE);
            }
          }

          @Override
          public void onAnimationCancel(Animator animation) {

          }

          @Override
          public void onAnimationRepeat(Animator animation) {

          }
        });

    usePinCode.animate()
        .alpha(1.0f)
        .setDuration(200)
        .setListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {

          }

          @Override
          public void onAnimationEnd(Animator animation) {
            if (usePinCode != null) {
              usePinCode.setVisibility(View.VISIBLE);
            }
          }

          @Override
          public void onAnimationCancel(Animator animation) {

          }

          @Override
          public void onAnimationRepeat(Animator animation) {

          }
        });
  }

  @Override
  public void setPinPadEnabled(boolean enabled) {
    runOnUiThread(new PinPadAction(this, enabled));
  }

  /**
   * Sends the user to SignupActivity in a new task and clears the existing task, with
   * EXTRA_ACCESS_REVOKED set. The launch goes through this class's l2 override, which applies the
   * fade transition, and d2() is finished afterwards.
   */
  @Override
  public void onAccessRevoked() {
    Intent editorIntent = new Intent(d2(), SignupActivity.class);
    editorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    editorIntent.putExtra("EXTRA_ACCESS_REVOKED", true);
    l2(editorIntent);
    d2().finish();
  }

  @Override
  public void onSignupRequested() {
    runOnUiThread(new SignupAction(this));
  }

  /**
   * Removes one digit from the buffer being filled, chosen by mode. Change-PIN tries repeatedPin,
   * then pin, then oldPin; unlock mode edits only pin; create mode tries repeatedPin, then pin.
   * The new length goes to onPinLengthChanged. Outside unlock mode, a pin or oldPin of 6 or more
   * digits is left alone. Example: create mode with pin "123456" and repeatedPin "12" trims
   * repeatedPin to "1" and reports 1; with repeatedPin empty, nothing changes.
   */
  @OnClick(R.id.lock_screen_backspace)
  public void onBackSpaceClicked() {
    if (presenter.changePinCode) {
      if (!presenter.repeatedPin.isEmpty()) {
        presenter.onPinLengthChanged(
            (presenter.repeatedPin = LockScreenPresenter.removeLastDigit(presenter.repeatedPin)).length());
      } else if (presenter.pin.length() < 6 && !presenter.pin.isEmpty()) {
        presenter.onPinLengthChanged(
            (presenter.pin = LockScreenPresenter.removeLastDigit(presenter.pin)).length());
      } else if (presenter.oldPin.length() < 6 && !presenter.oldPin.isEmpty()) {
        presenter.onPinLengthChanged(
            (presenter.oldPin = LockScreenPresenter.removeLastDigit(presenter.oldPin)).length());
      }
    } else if (presenter.pinCodeCreated) {
      if (!presenter.pin.isEmpty()) {
        presenter.onPinLengthChanged(
            (presenter.pin = LockScreenPresenter.removeLastDigit(presenter.pin)).length());
      }
    } else if (!presenter.repeatedPin.isEmpty()) {
      presenter.onPinLengthChanged(
          (presenter.repeatedPin = LockScreenPresenter.removeLastDigit(presenter.repeatedPin)).length());
    } else if (presenter.pin.length() < 6 && !presenter.pin.isEmpty()) {
      presenter.onPinLengthChanged(
          (presenter.pin = LockScreenPresenter.removeLastDigit(presenter.pin)).length());
    }
  }

  /**
   * Like the other presenter callbacks below, this only wraps its arguments in an action object
   * and posts it with runOnUiThread; the action classes make the actual UI changes.
   */
  @Override
  public void onPinDigitEntered(int digit) {
    runOnUiThread(new PinDigitAction(this, digit));
  }

  @Override
  public void onPinDigitRepeated(int digit) {
    runOnUiThread(new PinRepeatAction(this, digit));
  }

  @Override
  public void onPinCorrect() {
    runOnUiThread(new PinCorrectAction(this));
  }

  @Override
  public void onError(Throwable throwable) {
    runOnUiThread(new OnErrorAction(this));
  }

  @Override
  public void onPasswordRequired() {
    runOnUiThread(new PasswordRequiredAction(this));
  }

  /**
   * Every launch through l2, including onAccessRevoked, gets a fade-in/fade-out transition instead
   * of the default.
   */
  @Override
  public final void l2(Intent intent) {
    super.l2(intent);
    r1().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  /**
   * Casts the throwable to an inferred type parameter, which lets checked exceptions be thrown
   * without a throws clause. It never returns normally; the RuntimeException return type only lets
   * callers write throw sneakyThrow(e).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Animates a ProgressBar linearly with progress = from + (to - from) * t, truncated to int.
   * Example: from 0 to 60, t=0.5 sets 30, and t=0.99 gives 59.4, which sets 59.
   */
  public final class ProgressAnimation extends Animation {

    public float fromValue;
    public float toValue;
    public ProgressBar bar;

    public ProgressAnimation(ProgressBar bar, float fromValue, float toValue) {
      this.bar = bar;
      this.fromValue = fromValue;
      this.toValue = toValue;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
      super.applyTransformation(interpolatedTime, t);
      float value = fromValue + (toValue - fromValue) * interpolatedTime;
      bar.setProgress((int) value);
    }
  }

  /**
   * Legacy FingerprintManager callback that logs each outcome and posts a UI action carrying this
   * callback; errors, failed attempts and success each post a different action class.
   */
  public final class FingerprintCallback extends FingerprintManager.AuthenticationCallback {

    public Context context;
    public CancellationSignal cancellationSignal;

    public FingerprintCallback(Context context) {
      this.context = context;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
      // errMsgId and errString are only logged; FingerprintErrorAction gets just this callback.
      AppLogger.log("BiometricTAGFingerprintManager, onAuthenticationError " + errMsgId + ", " + errString);
      runOnUiThread(new FingerprintErrorAction(this, 0));
    }

    @Override
    public void onAuthenticationFailed() {
      AppLogger.log("BiometricTAGFingerprintManager, onAuthenticationFailed");
      runOnUiThread(new androidx.emoji2.text.m_2(this, 1));
    }

    @Override
    public void onAuthenticationSucceeded(
        FingerprintManager.AuthenticationResult result) {
      AppLogger.log("BiometricTAGFingerprintManager, onAuthenticationSucceeded ");
      runOnUiThread(new androidx.emoji2.text.n(this, 1));

    }
  }

  /**
   * Always posts to the main looper and never runs a command inline, even when execute is called
   * on the main thread.
   */
  public static final class MainThreadExecutor implements Executor {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override public void execute(Runnable command) {
      mainHandler.post(command);
    }
  }

  /**
   * Has no members; I1 only creates it and checks it for null.
   */
  public static final class LockScreenModule {}

}
