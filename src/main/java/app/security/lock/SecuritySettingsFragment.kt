/*
 * Drives the security settings screen. onCreate injects dependencies, obtains the ViewModel and
 * registers observers. onCreateView inflates the binding. onViewCreated starts background reads of
 * the stored settings whose results are posted into the ViewModel's LiveData, then shows or hides
 * rows by device capability and attaches the listeners. The observers change the switches only
 * after detaching their listeners, so values loaded from storage are not treated as user changes.
 * viewModel must be set in onCreate before onViewCreated reads it, and binding stays null until
 * onCreateView.
 */
package app.security.lock

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.actions.CardClickListener
import base.BaseFragment
import app.common.AppLogger
import app.core.util.LogTags
import app.ui.layouts.SecuritySettingsBinding
import app.usernote.FormClickListener
import app.viewutils.setupToolbar
import co.valrifen.android.MykiApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SecuritySettingsFragment : BaseFragment() {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val appComponent = (requireContext().applicationContext as MykiApp).appComponent
    appComponent.plus(SettingsArgs()).inject(this)
    // Scoping the ViewModel to this fragment keeps the same instance, along with its state and
    // disposables, across recreation of the view.
    viewModel = ViewModelProvider(this, viewModelFactory).get(FingerprintSettingsViewModel::class.java)
    // Only a false value acts. It unchecks the switch while its listener is detached, so
    // FingerprintCheckListener does not fire. A true or null value leaves the switch as it is.
    viewModel.useFingerprintState.observe(this, Observer { noChangeRequired ->
      if (noChangeRequired != null && !noChangeRequired) {
        binding?.useFingerprint?.setOnCheckedChangeListener(null);
        binding?.useFingerprint?.isChecked = false
        binding?.useFingerprint?.setOnCheckedChangeListener(FingerprintCheckListener(this));
      }
    });
    // This works the same way for the lock-screen login switch: false unchecks it silently, and
    // other values change nothing.
    viewModel.allowLockScreenLoginState.observe(this, Observer { init ->
      if (init != null && !init) {
        binding?.entryCheck?.setOnCheckedChangeListener(null);
        binding?.entryCheck?.isChecked = false
        binding?.entryCheck?.setOnCheckedChangeListener(EntryCheckListener(this));
      }
    })
    // This case is the reverse: only true acts, checking the Android 10 auth switch with its
    // listener detached.
    viewModel.android10AuthState.observe(
      this,
      Observer {
        it?.let {
          if (it) {
            binding!!.fingerAuthCheck.setOnCheckedChangeListener(null);
            binding!!.fingerAuthCheck.isChecked = true;
            binding!!.fingerAuthCheck.setOnCheckedChangeListener(ScheduleCheckListener(this));
          }
        }
      }
    )
    // Each schedule value, including -1 after a failed read, runs LockScheduleDialog with that
    // index.
    viewModel.lockScheduleState.observe(
      this,
      Observer(LockScheduleDialog(this))
    )
  }

  /**
   * Replaced each time LockScheduleDialog runs, and null until the first schedule value arrives.
   */
  var scheduleDialogHolder: ScheduleDialogHolder? = null
  var binding: SecuritySettingsBinding? = null

  lateinit var viewModel : FingerprintSettingsViewModel;

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = SecuritySettingsBinding.inflate(inflater, container, false)

    return binding?.root;
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding?.toolbar?.let {
      // toolbar colour resource
      setupToolbar(it, 2131099838)
    }

    // Each read runs on the io scheduler and delivers on the main thread, and its handle is kept
    // so onCleared can dispose it.
    viewModel.useFingerprintDisposable = viewModel.getUserFingerPrintUseCase()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ FingerprintEnableObserver(viewModel).invoke(it) }, { FingerprintErrorHandlerTwo(viewModel).invoke(it) })

    viewModel.allowLockScreenDisposable = viewModel.getAllowLockScreenLoginUseCase()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : Consumer<Boolean> {
        override fun accept(t: Boolean) {
          viewModel.allowLockScreenLoginState.postValue(t)
        }

      }, object : Consumer<Throwable> {
        override fun accept(t: Throwable) {}

      })

    viewModel.android10AuthDisposable = viewModel.getAndroid10AuthEnabledUseCase.invoke()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : Consumer<Any>{
        override fun accept(t: Any) {
          // The untyped result is cast to Boolean, and a failure below is ignored like the one
          // above.
          viewModel.android10AuthState.postValue(t as Boolean)
        }

      }, object : Consumer<Throwable> {
        override fun accept(t: Throwable) {}

      });

    viewModel.lockScheduleDisposable = viewModel.getLockScheduleUseCase.invoke()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : Consumer<Int>{
        override fun accept(t: Int) {
          viewModel.lockScheduleState.postValue(t!!)
        }

      }, object : Consumer<Throwable> {
        // A failed schedule read still posts a value, -1, so the dialog state and label are built
        // and the label shows "Never".
        override fun accept(t: Throwable) {
          viewModel.lockScheduleState.postValue(-1)
        }

      });

    // The row is shown only if all checks pass: hardware present, a secure keyguard, the
    // fingerprint permission granted and at least one enrolled fingerprint. The safe cast in the
    // first check yields false when the service is missing. A thrown UnsupportedOperationException
    // is logged and treated as no reader.
    var hasFingerprintReader = try {
      (requireContext().getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager)?.isHardwareDetected == true
        && (requireContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardSecure
        && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
        && (requireContext().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager).isHardwareDetected
        && (requireContext().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager).hasEnrolledFingerprints()
    } catch (e: UnsupportedOperationException) {
      AppLogger.logException("${LogTags.tag(this)}::hasFingerprintReader UnsupportedOperationException", e)
      false
    }

    if (hasFingerprintReader) {
      binding?.useFingerprintLayout?.visibility = View.VISIBLE
    } else {
      binding?.useFingerprintLayout?.visibility = View.GONE
    }

    // Q is API level 29 (Android 10), so the Android 10 auth row is hidden on older devices.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      binding?.fingerAuthLayout?.visibility = View.VISIBLE
    } else {
      binding?.fingerAuthLayout?.visibility = View.GONE
    }

    binding?.lockScheduleTitle?.setOnClickListener(FormClickListener(this, 1))
    binding?.lockScheduleState?.setOnClickListener(app.input.FormClickListener(this, 2))
    binding?.entryCheck?.setOnCheckedChangeListener(EntryCheckListener(this))
    binding?.useFingerprint?.setOnCheckedChangeListener(FingerprintCheckListener(this))
    // The listeners are attached only after the reads are started, but results arrive
    // asynchronously, which is why the observers detach them before setting a value.
    binding?.fingerAuthCheck?.setOnCheckedChangeListener(ScheduleCheckListener(this));
    binding?.fingerAuthTitle?.setOnClickListener(CardClickListener(this, 2));
  }


  class SettingsArgs

}
