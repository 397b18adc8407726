/*
 * Hosts the main screen: a bottom tab bar that swaps the items, home and security fragments in one
 * container, with full-screen add and account screens placed over them through replaceMainContent.
 * onCreate fills the dependencies, subscribes sessionListener to five socket events, binds the tab
 * clicks and attaches an observer to each view-model stream, then selects the items tab on a fresh
 * start. Socket events and scanned codes become view-model calls or Rx chains, and their
 * disposables are stored on the view model. onStart and onStop share shouldShowLockScreen,
 * wasStopped and suppressAutoLock to decide, on each return, between the lock screen, the
 * root-detected screen and a normal resume.
 */
package co.valrifen.android.ui.main

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single

import android.Manifest
import app.category.Category
import app.folders2.CategoryChangeListener
import app.main.actions.AccessRevokedHandler
import app.main.actions.MainActivityHandler
import app.scan.CameraFragment
import app.main.actions.CategoryDialogFragment
import event.ItemsChangedEvent
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.JobIntentService
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.items.ItemDetailsBottomSheet
import archive.ArchiveFragment
import account.AccountHolder
import backup.BackupFragment
import base.BaseActivity
import clicks.HeaderIconClickListener
import co.valrifen.android.MykiApp
import co.valrifen.android.MykiJobIntentService
import co.valrifen.android.RootDetectedActivity
import co.valrifen.android.ui.lockscreen.LockScreenActivity
import descriptors.Descriptor
import com.google.android.material.snackbar.Snackbar
import com.selrovel.core.utils.DisposableManager
import credential.CreateCredentialFragment
import dagger.internal.Preconditions
import databinding.MainActivityBinding
import errors.ErrorConsumer
import useridcard.AddUserIdCardFragment
import home.HomeFragment
import items.ItemsFragment
import items.ScreenListener
import kotlin.jvm.internal.FunctionAdapter
import mainscreen.AuthTokenHandler
import mainscreen.ConnectErrorConsumer
import mainscreen.ConnectSuccessConsumer
import mainscreen.ConnectionStateRunnable
import mainscreen.DoCommandCountHandler
import mainscreen.ErrorHandler
import mainscreen.FirstLoginCompleteHandler
import mainscreen.FirstLoginHandler
import mainscreen.HomeTabClickListener
import mainscreen.ItemsTabClickListener
import mainscreen.MainViewModel
import mainscreen.MessageRunnable
import mainscreen.NavigationHandler
import app.main.actions.DialogStateHandler
import mainscreen.OfflineSnackbarActionListener
import mainscreen.PendingNotificationsHandler
import mainscreen.RestoreBackupMapper
import mainscreen.RestoreFinallyAction
import mainscreen.SecurityTabClickListener
import mainscreen.SessionStateHandler
import mainscreen.SettingsTabClickListener
import mainscreen.TabFragmentConsumer
import mainscreen.UserItemErrorConsumer
import mainscreen.WhatsNewHandler
import network.MykiSocket
import org.json.JSONArray
import org.json.JSONObject
import app.realm.migration.UserTwofaTransform as NotificationPermissionCallback
import app.preferences.UserPreferences as PreferencesManager
import profile.ProfileFragment
import progress.ProgressConsumer
import restore.RestoreBackupCall
import security.RootChecker
import runtime.SecurityChecks
import rxfunctions.RestoreSuccessConsumer
import rxfunctions.ResultCollector
import scanner.ScannerFragment
import screens.Screen
import security.SecurityFragment
import sharing.SharingFragment
import socket.SocketEventListener
import toolbar.ToolbarController
import transfer.TransferFragment
import trash.TrashFragment
import useritems.UserItemTask
import utils.SecurityScoreHandler
import utils.Utilities
import utils.isValid
import javax.inject.Inject

@Suppress("TooManyFunctions")
class MainActivity : BaseActivity(), ScreenListener, ScannerFragment.Listener, CategoryChangeListener, CameraFragment.ResultListener {

  /**
   * The offline bar built in onCreate; it stays null if the coordinator layout is missing from the
   * binding.
   */
  @JvmField var snackbar: Snackbar? = null

  /**
   * When set, the next onStart skips every lock decision and clears the flag, and onStop skips the
   * service-stop and lock-flag steps guarded by it.
   */
  var suppressAutoLock = false

  var accountHolder: AccountHolder? = null

  var navigationHandler: NavigationHandler? = null

  /**
   * Tab fragments are created on the first selection of their tab and then kept, so returning to a
   * tab reuses the same instance.
   */
  var listFragment: ItemsFragment? = null
  var securityFragment: SecurityFragment? = null
  @JvmField var toolbarController: ToolbarController? = null
  var homeFragment: HomeFragment? = null

  /**
   * Holds the layout inflated in onCreate; every access goes through ?., so calls made before
   * inflation do nothing.
   */
  @JvmField var binding: MainActivityBinding? = null

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var preferencesManager: PreferencesManager

  @Inject
  lateinit var mykiSocket: MykiSocket

  /**
   * Obtained through ViewModelProvider with this activity as owner, so it outlives configuration
   * changes along with the disposables stored on it.
   */
  lateinit var viewModel: MainViewModel

  /**
   * Registered as a field initializer because activity-result launchers must be registered before
   * the activity reaches STARTED; the grant result goes to NotificationPermissionCallback.
   */
  val permissionLauncher = registerForActivityResult(
      ActivityResultContracts.RequestPermission(), NotificationPermissionCallback(this))

  /**
   * Tab ids: 0 is security, 1 items and 2 home; the click handlers compare the old and new value
   * to decide whether to swap fragments.
   */
  @JvmField var selectedTab = -1 // Set to -1 to make sure tab state changes on start
  /**
   * Selects how onScanResult reads a code: 1 restores a backup, 0 or 2 connects a scope, and any
   * other value, including the initial -1, ignores the code.
   */
  @JvmField var scanMode = -1
  /**
   * onStop sets wasStopped to true when the lock was waived for that stop, and onStart takes the
   * lock path only when shouldShowLockScreen is true and wasStopped is false; the initial true in
   * wasStopped keeps the first onStart off that path.
   */
  var shouldShowLockScreen = true
  var wasStopped = true

  /**
   * One listener is registered for five events in onCreate and removed in onDestroy, and it
   * dispatches on the event name; only peerConnect is matched case-insensitively.
   */
  val sessionListener = object : SocketEventListener {
    override fun onEvent(bundle: Bundle?, event: String) {
      if (event == "authenticate") {
        viewModel.authenticateWithAuthToken()
      } else if (event.equals("peerConnect", ignoreCase = true)) {
        // A peerConnect without scopeUuid is dropped; otherwise the single uuid is wrapped in a
        // one-element array, so "abc" becomes ["abc"].
        val scopeUuid = bundle?.getString("scopeUuid")
        if (scopeUuid != null) {
          val scopes = JSONArray()
          scopes.put(scopeUuid)
          viewModel.connectPeers(scopes, false)
        }
      } else if (event == "disconnect") {
        // runOnUiThread moves the state change onto the main thread when the callback arrives on
        // another thread; disconnect passes true and connect passes false.
        runOnUiThread(ConnectionStateRunnable(true, this@MainActivity))
      } else if (event == "connect") {
        runOnUiThread(ConnectionStateRunnable(false, this@MainActivity))
      } else if (event == "requestUserItem" && bundle != null) {
        val response = bundle.getString("response")
        if (response != null) {
          // A malformed response makes the JSONObject constructor throw JSONException here, before
          // any Rx chain exists.
          val userItem = JSONObject(response)
          val mainViewModel = viewModel
          val repository = mainViewModel.userItemRepository
          val task = UserItemTask(userItem, repository)
          // UserItemTask runs on the io scheduler and its result arrives on the main thread, where
          // it is cast to Descriptor and set on sessionState, while errors go to
          // UserItemErrorConsumer; the view model keeps only the latest disposable.
          val source = Single.create(task).subscribeOn(Schedulers.io())
          val observedOnMain = source.observeOn(AndroidSchedulers.mainThread())
          mainViewModel.userItemDisposable = observedOnMain.subscribe({ mainViewModel.sessionState.setValue(it as Descriptor) }, UserItemErrorConsumer(mainViewModel))
        }
      }
    }
  }

  /**
   * Order matters: the dependency fields are filled before the view model is built with
   * viewModelFactory, and the view model exists before sessionListener, which calls it, is
   * registered.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Initialize dependency injection
    val appComponent = (applicationContext as MykiApp).appComponent
    val module = ActivityModule()
    Preconditions.checkNotNull(module)
    val componentImpl = appComponent.appComponentImpl
    Preconditions.checkNotNullFromComponent(componentImpl.coreComponent.preferencesManager())
    // checkNotNullFromComponent throws if the component hands back null, so a missing binding
    // fails here at start.
    viewModelFactory = componentImpl.viewModelFactoryProvider.get()
    val coreComponent = componentImpl.coreComponent
    preferencesManager = Preconditions.checkNotNullFromComponent(coreComponent.preferencesManager())
    mykiSocket = Preconditions.checkNotNullFromComponent(coreComponent.mykiSocket())

    viewModel = ViewModelProvider(this, viewModelFactory)[MainViewModel::class.java]

    // With an open socket, authentication starts at once; otherwise it waits for the socket's
    // authenticate event, which the listener turns into the same call.
    if (mykiSocket.connected) {
      viewModel.authenticateWithAuthToken()
    } else {
      mykiSocket.makeConnection("authenticate", sessionListener)
    }
    // The other four events are registered whatever the connection state.
    mykiSocket.makeConnection("connect", sessionListener)
    mykiSocket.makeConnection("disconnect", sessionListener)
    mykiSocket.makeConnection("peerConnect", sessionListener)
    mykiSocket.makeConnection("requestUserItem", sessionListener)

    val disposables = DisposableManager()
    lifecycle.addObserver(disposables)

    val activityBinding = MainActivityBinding.inflate(layoutInflater)
    binding = activityBinding
    BaseActivity.setupRootView(activityBinding.root)
    setContentView(activityBinding.root)

    Utilities.v("fcm token", "")

    binding?.homeTab?.setOnClickListener(HomeTabClickListener(this))
    binding?.settingsTab?.setOnClickListener(SettingsTabClickListener(this))
    binding?.securityTab?.setOnClickListener(SecurityTabClickListener(this, 0))
    binding?.itemsTab?.setOnClickListener(ItemsTabClickListener(this))
    binding?.headerIcon?.setOnClickListener(HeaderIconClickListener(this, 1))

    // Each stream is observed with this activity as owner, so its handler runs on the main thread
    // only while the activity is at least STARTED and is removed on destroy; FunctionObserver
    // adapts each handler function to an Observer.
    viewModel.authToken.observe(this, FunctionObserver(AuthTokenHandler(this, 0)))
    viewModel.securityScore.observe(this, FunctionObserver(SecurityScoreHandler(this, 1)))
    viewModel.setFirstLoginCompleteStatus.observe(this, FunctionObserver(FirstLoginCompleteHandler(this, 0)))
    viewModel.setFirstLoginStatus.observe(this, FunctionObserver(FirstLoginHandler(this, 0)))
    viewModel.showWhatsNew.observe(this, FunctionObserver(WhatsNewHandler(this, 0)))
    viewModel.totalPendingNotifications.observe(this, FunctionObserver(PendingNotificationsHandler(this, 0)))
    viewModel.userNotificationStatus.observe(this, FunctionObserver(DialogStateHandler(this, 0)))
    viewModel.doCommandCount.observe(this, FunctionObserver(DoCommandCountHandler(this)))
    viewModel.errorHappened.observe(this, FunctionObserver(ErrorHandler(this)))
    viewModel.sessionState.observe(this, FunctionObserver(SessionStateHandler(this, 0)))
    viewModel.accessRevoked.observe(this, Observer<Boolean> { AccessRevokedHandler(this).invoke(it) })
    // A paired extension asks to be unlocked: the sheet's second button unlocks it, the first does not
    // (ItemsViewModel's "unlock" event).
    viewModel.unlockRequest.observe(this, Observer<String> {
      ItemDetailsBottomSheet.ArgsFactory.newInstance(getString(co.valrifen.android.R.string.title_unlock_extension), null,
          "unlock", it, 0, null, null, co.valrifen.android.R.drawable.ic_lock, -1,
          getString(co.valrifen.android.R.string.notification_action_do_not_unlock), co.valrifen.android.R.drawable.ic_flat,
          getString(co.valrifen.android.R.string.notification_action_unlock), co.valrifen.android.R.drawable.ic_checked,
          null, null, false).show(supportFragmentManager, "DialogFragment")
    })
    viewModel.actionResult.observe(this, Observer<Int> { MainActivityHandler(this, 0).invoke(it) })

    Utilities.i(">>> ANDROID APP STARTED <<<")

    // Only on a fresh launch; after recreation the fragment manager restores the earlier fragments
    // itself.
    if (savedInstanceState == null) {
      onItemsClick()
    }

    snackbar = binding?.mykiCoordinatorLayout?.let {
      // The offline bar stays up until it is dismissed.
      Snackbar.make(it, it.resources.getText(2131952378), Snackbar.LENGTH_INDEFINITE)
    }
    // The bar is only built and styled here, not shown.
    snackbar?.view?.setBackgroundColor(ContextCompat.getColor(this, 2131100570))
    snackbar?.setTextColor(ContextCompat.getColor(this, 2131100593))
    snackbar?.setAction(2131951894, OfflineSnackbarActionListener(this))

    val intentData = intent
    // The add_account extra opens the create-credential screen on top of the tabs.
    val addCredential = intentData.getBooleanExtra("co.valrifen.android.add_account", false)
    intentData.getBooleanExtra("co.valrifen.android.from_autofill", false)
    intentData.getBooleanExtra("co.valrifen.android.from_o_autofill", false)

    // The masked flag test opens that screen only if the activity was not relaunched from the
    // recent-apps list, so a relaunch from history does not reopen it for the same old intent.
    if (addCredential && (intentData.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
            != Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)) {
      replaceMainContent(2131297266, CreateCredentialFragment(), 0)
    }

    // An "archived" lock-screen preference, matched case-insensitively, is cleared at start.
    if (preferencesManager.getShowLockScreen().equals("archived", ignoreCase = true)) {
      preferencesManager.setShowLockScreen("")
    }
    // The registration restore flag is one-shot: it is reset to false once this screen starts.
    if (preferencesManager.sharedPreferences.getBoolean("isRestoreFromBackupOnRegistration", false)) {
      preferencesManager.sharedPreferences.edit()
          .putBoolean("isRestoreFromBackupOnRegistration", false).apply()
    }

    // The request is made only on API 33 and above, where posting notifications is a runtime
    // permission; on lower versions the SDK check stops it even if the permission check reports
    // denied.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
        == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
  }

  /**
   * Selects tab 1: gives the items button the active tint and the others the inactive one, lets
   * TabFragmentConsumer visit every current fragment, and places the cached ItemsFragment only
   * when the tab changed and the fragment is not yet added. Unlike the other two tabs it does not
   * pop the back stack. commitAllowingStateLoss lets the switch go through after state is saved,
   * at the cost that it may be lost on restore.
   */
  fun onItemsClick() {
    val prevTab = selectedTab
    selectedTab = 1
    binding?.btnSecurity?.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, 2131099792)))
    binding?.btnItems?.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, 2131099850)))
    binding?.btnHome?.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, 2131099792)))
    binding?.btnSettings?.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, 2131099792)))
    if (listFragment == null) {
      listFragment = ItemsFragment()
    }
    supportFragmentManager.fragments.forEach(TabFragmentConsumer(this))
    if (prevTab != selectedTab) {
      val fragment = listFragment
      if (fragment != null && !fragment.isAdded) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(2131296713, fragment, null)
        transaction.commitAllowingStateLoss()
      }
    }
  }

  /**
   * Selects tab 2; tapping Home while already on it only retints the buttons.
   */
  fun onHomeClick() {
    val prevTab = selectedTab
    selectedTab = 2
    binding?.btnSecurity?.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, 2131099792)))
    binding?.btnItems?.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, 2131099792)))
    binding?.btnHome?.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, 2131099850)))
    binding?.btnSettings?.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, 2131099792)))
    if (homeFragment == null) {
      homeFragment = HomeFragment()
    }
    if (prevTab != selectedTab) {
      if (supportFragmentManager.fragments.size > 0) {
        // A null name with POP_BACK_STACK_INCLUSIVE queues a pop of every back-stack entry, so add
        // screens placed over the tabs are cleared before the home fragment goes in.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
      }
      val fragment = homeFragment
      if (fragment != null && !fragment.isAdded) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(2131296713, fragment, null)
        transaction.commitAllowingStateLoss()
      }
    }
  }

  /**
   * Selects tab 0; unlike Home, it clears the whole back stack on every tap, a repeated tap
   * included.
   */
  fun onSecurityClick() {
    val prevTab = selectedTab
    selectedTab = 0
    binding?.btnSecurity?.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, 2131099850)))
    binding?.btnItems?.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, 2131099792)))
    binding?.btnHome?.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, 2131099792)))
    binding?.btnSettings?.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, 2131099792)))
    if (securityFragment == null) {
      securityFragment = SecurityFragment()
    }
    if (supportFragmentManager.fragments.size > 0) {
      supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
    if (prevTab == selectedTab) {
      // Same tab again: refresh the list and scroll back to the top
      securityFragment?.viewModel?.getSecurityStatusList()
      securityFragment?.binding?.synModeList?.scrollToPosition(0)
    } else {
      val fragment = securityFragment
      if (fragment != null && !fragment.isAdded) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(2131296713, fragment, null)
        transaction.commitAllowingStateLoss()
      }
    }
  }

  /**
   * Callable from any thread; MessageRunnable is run on the main thread.
   */
  fun showMessage(messageId: Int) {
    runOnUiThread(MessageRunnable(messageId, this))
  }

  /**
   * Shows a one-off short snackbar, separate from the offline bar, on the given layout; the
   * message text view gets up to five lines.
   */
  fun showSnackbar(layout: CoordinatorLayout, messageId: Int, backgroundColorId: Int, textColorId: Int) {
    // A color id of 0 keeps the default color for that part.
    val shortSnackbar = Snackbar.make(layout, layout.resources.getText(messageId), Snackbar.LENGTH_SHORT)
    val snackbarView = shortSnackbar.view
    if (backgroundColorId != 0) {
      snackbarView.setBackgroundColor(ContextCompat.getColor(this, backgroundColorId))
    }
    if (textColorId != 0) {
      shortSnackbar.setTextColor(ContextCompat.getColor(this, textColorId))
    }
    // If that id is not found in the snackbar view, the ?. call skips the line limit and the
    // snackbar still shows.
    val textView = snackbarView.findViewById<TextView>(2131297641)
    textView?.setMaxLines(5)
    shortSnackbar.show()
  }

  /** The add-item type picker, made on the first tap of the header's add button. */
  var addItemDialog: CategoryDialogFragment? = null

  /** When the add button was last handled, to ignore taps that follow within a second. */
  var lastClickTime = 0L

  /** The items tab shows whether a folder filter is on. */
  fun updateFolderSelected(selected: Boolean) {
    binding?.itemsTab?.isActivated = selected
  }

  /** After a message about a finished command, the screens reload their items. */
  fun refreshState() {
    viewModel.eventBus.post(ItemsChangedEvent())
  }

  /**
   * The type picked in the add-item picker opens the add screen of that type over the tabs.
   */
  override fun onCategoryChanged(category: Category) {
    // As an expression with no else, this when must cover every Category subtype, so a new subtype
    // will not compile until it gets a branch here.
    val screen = when (category) {
      is Category.Password -> addaccount2.AddAccountFragment()
      is Category.CreditCard -> app.creditcard.AddCreditCardFragment()
      is Category.Note -> app.usernote.UserNoteFragment()
      is Category.Identity -> app.identity.signup.AddUserIdentityFragment()
      is Category.TwoFa -> app.addtwofa.AddUserTwofaFragment()
      is Category.IdCard -> AddUserIdCardFragment()
    }
    // Uses the same container and final argument as the create-credential screen in onCreate and
    // the destinations in openScreen.
    replaceMainContent(2131297266, screen, 0)
  }

  /**
   * Empty class; onCreate only creates it and checks it for null.
   */
  class ActivityModule

  /**
   * Adapts a Kotlin function to a LiveData Observer; through FunctionAdapter, equality and hash
   * are taken from the wrapped function, so two wrappers of one function are equal.
   */
  class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
      function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
      return function
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, even one of
     * another class.
     */
    override fun equals(other: Any?): Boolean {
      return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
      return getFunctionDelegate().hashCode()
    }

  }

  /**
   * Removes sessionListener, the counterpart of the five makeConnection calls in onCreate, before
   * the activity is torn down.
   */
  override fun onDestroy() {
    mykiSocket.removeConnection(sessionListener)
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    mykiSocket.setAlive()
  }

  /**
   * Picks what happens as the activity becomes visible, in priority order: a pending
   * suppressAutoLock is consumed; a lock-eligible return runs the root check, then the lock
   * screen, then a resume; otherwise the autoLoginStep3 preference picks a step; anything else
   * resumes. If autoLoginStep3 is 0, the checks pass and the lock is disabled, nothing is resumed
   * on that start.
   */
  override fun onStart() {
    val mykiService = (applicationContext as MykiApp).mykiService
    // Undoes the killMyki mark that onStop sets when shouldStopService is true.
    if (mykiService != null && mykiService.shouldStopService) {
      (applicationContext as MykiApp).mykiService?.session?.killMyki = false
    }
    // A return from the camera waives the lock for this start only; the flag is consumed here and
    // shouldShowLockScreen becomes false, so the lock branch below cannot run.
    if (preferencesManager.sharedPreferences.getBoolean("isCamOpened", false)) {
      shouldShowLockScreen = false
      preferencesManager.sharedPreferences.edit().putBoolean("isCamOpened", false).apply()
    }

    when {
      suppressAutoLock -> {
        suppressAutoLock = false
      }
      shouldShowLockScreen && !wasStopped -> {
        if (RootChecker.isRooted() || SecurityChecks.isDeviceUnsafe()) {
          startActivity(Intent(this, RootDetectedActivity::class.java))
          // finishAffinity closes this activity and every activity below it in the task with the
          // same affinity, leaving only the root-detected screen.
          finishAffinity()
        } else if (preferencesManager.isLockEnabled()) {
          startActivity(Intent(this, LockScreenActivity::class.java)
              .putExtra("co.valrifen.android.previous_session", true))
          // Launching the lock screen stops this activity; with this flag false, onStop then sets
          // wasStopped true and restores the flag, so the next onStart skips the lock branch and
          // does not open the lock screen again.
          shouldShowLockScreen = false
        } else {
          setupAppForResume()
        }
      }
      // Step value 1 is moved to 0 and the app resumes at once; the default -1 falls through to
      // the else branch.
      preferencesManager.sharedPreferences.getInt("autoLoginStep3", -1) == 1 -> {
        preferencesManager.sharedPreferences.edit().putInt("autoLoginStep3", 0).apply()
        setupAppForResume()
      }
      preferencesManager.sharedPreferences.getInt("autoLoginStep3", -1) == 0 -> {
        if (RootChecker.isRooted() || SecurityChecks.isDeviceUnsafe()) {
          startActivity(Intent(this, RootDetectedActivity::class.java))
          finishAffinity()
        } else if (preferencesManager.isLockEnabled()) {
          startActivity(Intent(this, LockScreenActivity::class.java)
              .putExtra("co.valrifen.android.previous_session", true))
          shouldShowLockScreen = false
          // With step 0, the value is reset to -1 only when the lock screen is actually launched.
          preferencesManager.sharedPreferences.edit().putInt("autoLoginStep3", -1).apply()
        }
      }
      else -> {
        setupAppForResume()
      }
    }

    (applicationContext as MykiApp).mykiService?.session?.stopRequested = false
    super.onStart()
  }

  /**
   * Saves the pause time and sets the lock flags for the next onStart; when shouldStopService is
   * true, the session is marked killMyki and its timer is cancelled.
   */
  override fun onStop() {
    val mykiService = (applicationContext as MykiApp).mykiService
    if (mykiService != null && mykiService.shouldStopService) {
      (applicationContext as MykiApp).mykiService?.let { service ->
        val session = service.session
        session.killMyki = true
        session.timer?.cancel()
      }
    }

    if (!suppressAutoLock) {
      val mykiService_ = (applicationContext as MykiApp).mykiService
      // stopSelf runs only when the service exists and shouldStopService is false; ?. makes the
      // null case a no-op.
      if (mykiService_ == null || !mykiService_.shouldStopService) {
        (applicationContext as MykiApp).mykiService?.stopSelf()
      }
    }

    // The pause time, in epoch milliseconds, is written on every stop, suppressed ones included.
    preferencesManager.sharedPreferences.edit().putLong("pausedTIME", System.currentTimeMillis()).apply()

    if (!suppressAutoLock) {
      val showLockScreen = shouldShowLockScreen
      // Example: a stop with shouldShowLockScreen false (camera or lock screen) gives wasStopped
      // true, hides the overlay and rearms the flag; a stop with it true gives wasStopped false,
      // so the next onStart takes the lock path.
      wasStopped = !showLockScreen
      if (!showLockScreen) {
        binding?.dentedOverlay?.setVisibility(View.GONE)
        shouldShowLockScreen = true
      }
    }
    super.onStop()
  }

  /**
   * Shows the overlay that onStop hid and enqueues work for MykiJobIntentService; JobIntentService
   * requires every enqueue for one service class to use the same job id, 1001 here.
   */
  fun setupAppForResume() {
    binding?.dentedOverlay?.setVisibility(View.VISIBLE)

    val serviceContext = (applicationContext as MykiApp).applicationContext
    val mykiIntent = Intent(serviceContext, MykiJobIntentService::class.java)
    JobIntentService.enqueueWork(serviceContext, MykiJobIntentService::class.java, 1001, mykiIntent)

    val mainViewModel = viewModel
    val viewModelPreferences = mainViewModel.preferencesManager
    // The "what's new" flag is raised only on the first launch of a new version
    if (viewModelPreferences.sharedPreferences.getInt("lastAppVersion", -1) != 150047) {
      // A stored version other than the constant 150047, or none at all (-1), is overwritten
      // first, so this branch fires once per change of that value.
      val sharedPreferences = viewModelPreferences.sharedPreferences
      sharedPreferences.edit().putInt("lastAppVersion", 150047).apply()
      if (sharedPreferences.getInt("displayedNewFeature", 0) == 0) {
        mainViewModel.showWhatsNew.setValue(true)
        sharedPreferences.edit().putInt("displayedNewFeature", 1).apply()
      } else {
        mainViewModel.checkForAppUpdateIfAvailable()
      }
    } else {
      mainViewModel.checkForAppUpdateIfAvailable()
    }
  }

  /**
   * Each Screen destination gets a new fragment in the same container through replaceMainContent,
   * as the add screens do.
   */
  override fun openScreen(screen: Screen) {
    when (screen) {
      is Screen.Profile -> replaceMainContent(2131297266, ProfileFragment(), 0)
      is Screen.Sharing -> replaceMainContent(2131297266, SharingFragment(), 0)
      is Screen.Archive -> replaceMainContent(2131297266, ArchiveFragment(), 0)
      is Screen.Transfer -> replaceMainContent(2131297266, TransferFragment(), 0)
      is Screen.Backup -> replaceMainContent(2131297266, BackupFragment(), 0)
      is Screen.Trash -> replaceMainContent(2131297266, TrashFragment(), 0)
    }
  }

  /** The camera opened for an extension's request (MainActivityHandler) hands back its code. */
  override fun onResult(result: String) = onScanResult(result)

  /**
   * Strings that fail isValid and scan modes other than 0, 1 or 2 are dropped without feedback.
   */
  override fun onScanResult(result: String) {
    if (result.isValid()) {
      when (scanMode) {
        1 -> {
          val mainViewModel = viewModel
          // Parts are separated by '#'; the first part carries a five-character prefix
          val urlInfo = result.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
          // The same list is passed to ResultCollector and RestoreSuccessConsumer, so both work on
          // one collection per scan.
          val restoredItems = ArrayList<Any>()
          // Restore needs at least four parts. Part 0 without its prefix is the action, part 2 is
          // the backup key and part 3 is the backup id; part 1 is not read here. For
          // "PPPPPact#s#key#id" that gives "act", "key" and "id". A part 0 shorter than five
          // characters is ignored like a code with too few parts.
          if (urlInfo.size >= 4 && urlInfo[0].length >= 5) {
            val actionString: String = urlInfo[0].substring(5)
            val backupKey = urlInfo[2]
            val backupId = urlInfo[3]
            val restoreRepository = mainViewModel.restoreRepository
            val restoreCall = RestoreBackupCall(actionString, backupId, restoreRepository)
            val source = Single.create(restoreCall)
            val mapped = source.flatMap(RestoreBackupMapper(mainViewModel, backupKey)).subscribeOn(Schedulers.computation())
            val collected = mapped.flatMap(ResultCollector(mainViewModel, restoredItems, 2)).subscribeOn(Schedulers.io())
            // Results switch to the main thread before the hooks: doOnSubscribe runs
            // ProgressConsumer at subscription and doFinally runs RestoreFinallyAction after
            // success, error or disposal.
            val observedOnMain = collected.observeOn(AndroidSchedulers.mainThread())
            val withProgress = observedOnMain.doOnSubscribe(ProgressConsumer(mainViewModel, 2))
            val single = withProgress.doFinally(RestoreFinallyAction(mainViewModel))
            // The view model keeps the disposable; errors go to ErrorConsumer.
            mainViewModel.restoreDisposable = single.subscribe(RestoreSuccessConsumer(mainViewModel, restoredItems), ErrorConsumer(mainViewModel, 1))
          }
        }
        // Connect codes need at least two parts, with part 0 at least five characters long: part 0
        // without its prefix is the action and part 1 the scope, so "PPPPPact#sc" gives action
        // "act" and scope "sc"; later parts are ignored.
        0, 2 -> {
          val mainViewModel = viewModel
          // dropLastWhile removes trailing empty parts, so "PPPPPact#sc##" still counts as two
          // parts.
          val urlInfo = result.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
          if (urlInfo.size > 1 && urlInfo[0].length >= 5) {
            val actionString: String = urlInfo[0].substring(5)
            val scope = urlInfo[1]
            val source = mainViewModel.connectionRepository.connect(scope, actionString).subscribeOn(Schedulers.io())
            val observedOnMain = source.observeOn(AndroidSchedulers.mainThread())
            // The connect result is handled by ConnectSuccessConsumer or ConnectErrorConsumer on
            // the main thread, and the view model keeps only the latest connect disposable.
            mainViewModel.connectDisposable = observedOnMain.subscribe(ConnectSuccessConsumer(mainViewModel), ConnectErrorConsumer(mainViewModel))
          }
        }
      }
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
