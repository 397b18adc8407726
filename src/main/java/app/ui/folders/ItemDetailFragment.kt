/*
 * Base class for item detail screens. onCreate takes an ImageLoader and a view-model factory from
 * the application component, creates a FolderListViewModel scoped to this fragment, gives it the
 * subclass's uuid, and subscribes four callbacks to its LiveData streams. onCreateView picks a
 * layout by the subclass's viewType string, checks that each listed child view exists, and stores
 * a binding whose root becomes the fragment's view. Helpers cover clipboard copy, toolbar setup, a
 * folder picker dialog, and a main-thread loop that regenerates a code every five seconds until
 * onDestroyView clears the shared handler. onResult either reports an error or pops the back
 * stack.
 */
package app.ui.folders

import androidx.core.content.ContextCompat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import base.BaseFragment
import androidx.viewbinding.ViewBinding
import co.valrifen.android.MykiApp
import app.common.ImageLoader
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import dagger.internal.Preconditions
import app.ui.layouts.CardItemBinding
import app.ui.layouts.CollapsingProfileBinding
import app.ui.layouts.CoordinatorActionBinding
import app.ui.layouts.CoordinatorButtonBinding2
import app.ui.layouts.CoordinatorPanelBinding
import app.ui.layouts.CreditCardDetailInfoViewBinding
import app.ui.layouts.CreditCardDetailViewBinding
import app.ui.layouts.DetailCardBinding
import app.ui.layouts.IdCardDetailInfoViewBinding
import app.ui.layouts.IdentityDetailInfoViewBinding
import app.ui.layouts.LinearActionBinding
import app.ui.layouts.LinearButtonBinding
import app.ui.layouts.NavImageButtonsBinding
import app.ui.layouts.NoteDetailViewBinding
import app.ui.layouts.ProfileEditBinding
import app.ui.layouts.ProfileFormBinding
import app.ui.layouts.RegistrationFormBinding
import app.ui.layouts.SettingsFormBinding
import app.ui.layouts.SwitchSettingsBinding
import app.ui.layouts.TwoFaInfoBinding
import de.hdodenhof.circleimageview.CircleImageView
import app.folder.FolderPickerFragment
import app.folder.FolderSelectionListener
import recent.ResultHandler
import app.items.ItemDetailsBottomSheet
import kotlin.jvm.internal.FunctionAdapter
import app.model.FolderItem
import app.model.UserItem
import app.creditcard2.CardDetailCallback
import app.creditcard2.PasswordChangeHandler
import app.creditcard2.ViewVisibilityAction
import strength.StrengthEvaluator
import timer.CodeTimer
import totp.TotpGenerator
import androidx.viewbinding.ViewBindings as ChildViews
import app.viewutils.setupToolbar
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

/**
 * Subclasses must supply uuid and viewType; the rest of the behaviour comes from here. It
 * implements ItemDetailsBottomSheet.ResultCallback through onResult and FolderSelectionListener
 * through onFolderSelected, so an instance can stand in for either callback type.
 */
public abstract class ItemDetailFragment : BaseFragment(), ItemDetailsBottomSheet.ResultCallback, FolderSelectionListener {

    /**
     * Set by onCreateView to the binding for the current viewType, and its root is what that
     * method returns. Nothing here resets it in onDestroyView, so it holds the last binding until
     * the next onCreateView assigns a new one.
     */
    var binding: ViewBinding? = null

    /**
     * Marked for injection but assigned by hand in onCreate from the component's provider. It must
     * be set before the ViewModelProvider call there; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Filled the same way as viewModelFactory, from the component's provider during onCreate.
     */
    @Inject
    lateinit var injectedService: ImageLoader

    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FolderListViewModel

    /**
     * Returns the same instance as viewModel and syncViewModel, so state set through one accessor
     * is seen through the others.
     */
    fun callFolderDetailViewModel() = viewModel

    /** The folder view model under the name the ID-card detail reads it by. */
    val syncViewModel get() = viewModel
    /**
     * Always true; as a non-open val it cannot be overridden by subclasses.
     */
    val shouldRetain = true

    /**
     * Read once in onCreate and copied into viewModel.currentFolderUuid, so a subclass must be
     * able to produce it by the time onCreate runs.
     */
    abstract val uuid: String

    /**
     * Matched exactly and case-sensitively against the TYPE_ strings in onCreateView. A value that
     * matches none of them creates no new binding.
     */
    abstract val viewType: String

    /**
     * Replaces the primary clip on the system clipboard with a plain-text clip under the given
     * label. requireContext throws IllegalStateException when the fragment is not attached.
     */
    fun copyToClipboard(label: String?, copiedString: String?) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, copiedString))
    }

    fun setupToolbarMenu(toolbar: Toolbar, uuid: String) {
        // The menu is inflated and the listener attached only while the toolbar shows no visible
        // items, so repeated calls do not add a second copy of the menu. Once items are visible,
        // later calls change nothing, including the uuid the existing listener was built with.
        if (!toolbar.menu.hasVisibleItems()) {
            toolbar.inflateMenu(2131623937)
            // The listener receives this fragment and the uuid given on the first call that
            // inflated the menu.
            toolbar.setOnMenuItemClickListener(UserInfoMenuListener(this, uuid))
        }
    }

    fun styleToolbar(toolbar: Toolbar) {
        // Delegates to the shared setupToolbar helper with this fragment, the toolbar and a fixed
        // resource id.
        setupToolbar(this, toolbar, 2131099876)
    }

    /**
     * Assigned only by showFolderDialog; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var folderDialog: FolderPickerFragment

    fun showFolderDialog(f: UserItem?) {
        // A new picker is built on every call and replaces the previous reference. The item must
        // be non-null, because f!! throws NullPointerException otherwise.
        folderDialog = FolderPickerFragment(this, f!!)
        // Shown on the child fragment manager under a fixed tag, so the dialog belongs to this
        // fragment rather than to its parent.
        folderDialog.show(childFragmentManager, "Update folder dialog")
    }

    /**
     * Empty here, so a picked folder has no effect unless a subclass overrides this method.
     */
    override fun onFolderSelected(folderItem: FolderItem) {}

    /**
     * Every argument may be null; each null one is skipped. Each call builds its own Runnable on
     * the shared refreshHandler, so calling it twice runs two independent loops over the same views.
     */
    fun startPeriodicRefresh(generator: TotpGenerator?, codeTimer: CodeTimer?, layout: LinearLayout?, view: TextView?) {
        // Every loop started by this fragment posts to this one handler, so onDestroyView can stop
        // all of them with a single call.
        val handler = refreshHandler
        // Both views are made visible before the first tick. The code area therefore shows even if
        // the first run fails and writes the error text instead.
        if (layout != null) {
            layout.visibility = View.VISIBLE
        }
        if (view != null) {
            view.visibility = View.VISIBLE
        }
        // Refreshes the code every five seconds while the fragment is added and tints the layout by the remaining time
        handler.post(object : Runnable {

            // Overwritten at the start of every run before anything reads it, so the initial -1
            // never selects a tint.
            internal var counter: Int = -1

            override fun run() {
                try {
                    // The next tick is queued before any work is done, so the loop continues after
                    // a normal run. Each stop path below must remove this already-queued callback;
                    // without that, the Runnable would run again five seconds later.
                    handler.postDelayed(this, 5000)
                    // The returned value selects the tint below. For example, 22 falls in 20 to 24
                    // and picks the second color, while a value below 0 or above 30 matches no
                    // branch and leaves the current tint unchanged.
                    counter = StrengthEvaluator.evaluate(codeTimer)
                    // requireContext throws once the fragment is detached, so views are touched
                    // only while it is added. Otherwise the pending tick is removed and this loop
                    // ends quietly.
                    if (isAdded) {
                        // If generator is null, the safe call passes null as the new text.
                        view?.text = generator?.generate()
                        // The three ranges are half-open and adjacent, 0 to 19, 20 to 24 and 25 to
                        // 30, and each maps to one color resource.
                        if (counter >= 0 && counter < 20) {
                            layout?.backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(requireContext(), 2131099850)
                            )
                        } else if (20 <= counter && counter < 25) {
                            layout?.backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(requireContext(), 2131099877)
                            )
                        } else if (25 <= counter && counter < 31) {
                            // The error path in the catch block applies this same color resource.
                            layout?.backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(requireContext(), 2131099823)
                            )
                        }
                    } else {
                        // Cancels the tick queued at the top of run, so no further run happens for
                        // this loop.
                        handler.removeCallbacks(this)
                    }
                } catch (e: Exception) {
                    // Covers a failure from evaluate or generate. The error text and tint are
                    // applied only while the fragment is still added, and the loop stops either
                    // way. It does not retry.
                    if (isAdded) {
                        view?.text = getString(2131952023)
                        layout?.backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(requireContext(), 2131099823)
                        )
                    }
                    handler.removeCallbacks(this)
                }
            }
        })
    }

    /**
     * Bound to the main looper, so every tick and the view updates it makes run on the main
     * thread.
     */
    private val refreshHandler = Handler(Looper.getMainLooper())

    override fun onDestroyView() {
        // A null token removes every pending callback and message on this handler. This ends all
        // refresh loops before the views they write to are torn down, and it runs before super.
        refreshHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Adapts a Kotlin function to a LiveData Observer. The function's return value is discarded.
     */
    private class LambdaObserver(
        private val func: (Any?) -> Any?,
    ) : Observer<Any?>, FunctionAdapter {

        override fun onChanged(value: Any?) {
            func(value)
        }

        /**
         * Two observers are equal when the other is both an Observer and a FunctionAdapter
         * wrapping an equal function, so separate wrappers around the same function compare equal.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        }

        /**
         * Hashes the wrapped function, which keeps hashCode consistent with equals.
         */
        override fun hashCode(): Int = getFunctionDelegate().hashCode()

        /**
         * Exposes func, so equality is decided by the function each wrapper holds.
         */
        override fun getFunctionDelegate(): Function<*> = func
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireContext succeeds here because onCreate runs after the fragment is attached. The
        // application context must be a MykiApp, or the cast throws ClassCastException.
        val context = requireContext()
        val appComponent = (context.applicationContext as MykiApp).appComponent
        val module = FragmentModule()
        Preconditions.checkNotNull(module)
        val appComponentImpl = appComponent.appComponentImpl
        // Both dependencies are taken from the component's providers here, and viewModelFactory
        // must be assigned before the ViewModelProvider call that uses it.
        injectedService = appComponentImpl.injectedServiceProvider.get()
        viewModelFactory = appComponentImpl.viewModelFactoryProvider.get()

        // Scoped to this fragment's ViewModelStore, so the provider returns the same
        // FolderListViewModel for this fragment while that store lives, including across
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[FolderListViewModel::class.java]
        // Assigned on every onCreate, so a re-created fragment writes its uuid into the retained
        // view model again.
        viewModel.currentFolderUuid = uuid

        // Each stream is observed with the fragment itself as lifecycle owner. Delivery therefore
        // follows the fragment's lifecycle rather than its view's: callbacks run only while it is
        // at least STARTED, and they are removed when it is destroyed.
        viewModel.uiState.observe(this, LambdaObserver(ViewVisibilityAction(this, 1)))

        viewModel.foldersReloaded.observe(this, LambdaObserver(PasswordChangeHandler(this, 1)))

        viewModel.itemsState.observe(this, LambdaObserver(CardDetailCallback(this, 1)))

        // Same pattern as the three observers above, with a ResultHandler bound to this fragment.
        viewModel.syncState.observe(this, LambdaObserver(ResultHandler(this, 2)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Hand-built branches inflate without attaching to container, because the fragment manager
        // attaches the returned root. Each listed child is looked up and missingId throws if one
        // is absent; only some of the found views are passed on to the binding, and the remaining
        // lookups only confirm the child exists.
        when (viewType) {
            "TYPE_ACCOUNT_DETAIL" -> {
                // Of all the children checked in this branch, only the button reaches
                // CoordinatorPanelBinding, together with the root.
                val view = inflater.inflate(2131492892, container, false)
                // findChildViewById searches beneath the root, not the root itself. A null result
                // falls through to missingId, and a view of a different type fails the cast with
                // ClassCastException.
                ChildViews.findChildViewById(view, 2131296306) as AppBarLayout? ?: missingId(view, 2131296306)
                ChildViews.findChildViewById(view, 2131296307) as CollapsingToolbarLayout? ?: missingId(view, 2131296307)
                val actionButton = ChildViews.findChildViewById(view, 2131296308) as Button? ?: missingId(view, 2131296308)
                ChildViews.findChildViewById(view, 2131296309) as CircleImageView? ?: missingId(view, 2131296309)
                ChildViews.findChildViewById(view, 2131296310) as CircleImageView? ?: missingId(view, 2131296310)
                ChildViews.findChildViewById(view, 2131296311) as FrameLayout? ?: missingId(view, 2131296311)
                ChildViews.findChildViewById(view, 2131296312) as LinearLayout? ?: missingId(view, 2131296312)
                ChildViews.findChildViewById(view, 2131296313) as TextView? ?: missingId(view, 2131296313)
                ChildViews.findChildViewById(view, 2131296314) as TextView? ?: missingId(view, 2131296314)
                ChildViews.findChildViewById(view, 2131296315) as NestedScrollView? ?: missingId(view, 2131296315)
                ChildViews.findChildViewById(view, 2131296316) as FloatingActionButton? ?: missingId(view, 2131296316)
                ChildViews.findChildViewById(view, 2131296317) as TabLayout? ?: missingId(view, 2131296317)
                ChildViews.findChildViewById(view, 2131296318) as Toolbar? ?: missingId(view, 2131296318)
                ChildViews.findChildViewById(view, 2131296319) as TextView? ?: missingId(view, 2131296319)
                ChildViews.findChildViewById(view, 2131296320) as ViewPager? ?: missingId(view, 2131296320)
                // The cast throws ClassCastException if the inflated layout's root is not a
                // CoordinatorLayout.
                binding = CoordinatorPanelBinding(view as CoordinatorLayout, actionButton)
            }
            "TYPE_ACCOUNT_INFO" -> {
                // Builds DetailCardBinding from the RelativeLayout root, the named views and the
                // nested navigation binding.
                val view = inflater.inflate(2131492898, container, false)
                val infoText1 = ChildViews.findChildViewById(view, 2131296381) as TextView? ?: missingId(view, 2131296381)
                val infoLayout1 = ChildViews.findChildViewById(view, 2131296382) as LinearLayout? ?: missingId(view, 2131296382)
                val infoText2 = ChildViews.findChildViewById(view, 2131296383) as TextView? ?: missingId(view, 2131296383)
                ChildViews.findChildViewById(view, 2131296384) as LinearLayout? ?: missingId(view, 2131296384)
                val actionButton = ChildViews.findChildViewById(view, 2131296385) as Button? ?: missingId(view, 2131296385)
                ChildViews.findChildViewById(view, 2131296386) as TextView? ?: missingId(view, 2131296386)
                val infoText3 = ChildViews.findChildViewById(view, 2131296387) as TextView? ?: missingId(view, 2131296387)
                ChildViews.findChildViewById(view, 2131296388) as LinearLayout? ?: missingId(view, 2131296388)
                val infoText4 = ChildViews.findChildViewById(view, 2131296390) as TextView? ?: missingId(view, 2131296390)
                val navView = ChildViews.findChildViewById<View>(view, 2131296392) ?: missingId(view, 2131296392)
                // The included layout is found as a plain View and wrapped with
                // NavImageButtonsBinding.bind, so a nested binding can be passed to the outer one.
                val navBinding = NavImageButtonsBinding.bind(navView)
                val avatar = ChildViews.findChildViewById(view, 2131296393) as CircleImageView? ?: missingId(view, 2131296393)
                val infoText5 = ChildViews.findChildViewById(view, 2131296394) as TextView? ?: missingId(view, 2131296394)
                val infoText6 = ChildViews.findChildViewById(view, 2131296395) as TextView? ?: missingId(view, 2131296395)
                ChildViews.findChildViewById(view, 2131296396) as LinearLayout? ?: missingId(view, 2131296396)
                val iconImage = ChildViews.findChildViewById(view, 2131296397) as ImageView? ?: missingId(view, 2131296397)
                val infoText7 = ChildViews.findChildViewById(view, 2131296398) as TextView? ?: missingId(view, 2131296398)
                val infoLayout2 = ChildViews.findChildViewById(view, 2131296399) as LinearLayout? ?: missingId(view, 2131296399)
                ChildViews.findChildViewById(view, 2131296400) as TextView? ?: missingId(view, 2131296400)
                val infoLayout3 = ChildViews.findChildViewById(view, 2131296401) as LinearLayout? ?: missingId(view, 2131296401)
                ChildViews.findChildViewById(view, 2131296402) as Button? ?: missingId(view, 2131296402)
                val secondButton = ChildViews.findChildViewById(view, 2131296403) as Button? ?: missingId(view, 2131296403)
                val infoText8 = ChildViews.findChildViewById(view, 2131296404) as TextView? ?: missingId(view, 2131296404)
                val infoText9 = ChildViews.findChildViewById(view, 2131296405) as TextView? ?: missingId(view, 2131296405)
                ChildViews.findChildViewById(view, 2131296406) as LinearLayout? ?: missingId(view, 2131296406)
                val thirdButton = ChildViews.findChildViewById(view, 2131296407) as Button? ?: missingId(view, 2131296407)
                val toolbar = ChildViews.findChildViewById(view, 2131297816) as Toolbar? ?: missingId(view, 2131297816)
                // Arguments are positional and many share the TextView type, so their order must
                // follow the constructor exactly. A swap still compiles but wires the wrong views.
                binding = DetailCardBinding(
                    view as RelativeLayout, infoText1, infoLayout1, infoText2, actionButton, infoText3,
                    infoText4, navBinding, avatar, infoText5, infoText6, iconImage,
                    infoText7, infoLayout2, infoLayout3, secondButton,
                    infoText8, infoText9, thirdButton, toolbar
                )
            }
            "TYPE_ACCOUNT_EDIT" -> binding = RegistrationFormBinding.inflate(inflater, container)
            "TYPE_ACCOUNT_SETTINGS" -> binding = SwitchSettingsBinding.inflate(inflater, container)
            "TYPE_ID_CARD_DETAILS" -> {
                // Same pattern as the account detail branch: most children are only checked, and
                // the binding receives the CoordinatorLayout root and one button.
                val view = inflater.inflate(2131492990, container, false)
                ChildViews.findChildViewById(view, 2131296723) as ImageView? ?: missingId(view, 2131296723)
                ChildViews.findChildViewById(view, 2131297083) as AppBarLayout? ?: missingId(view, 2131297083)
                ChildViews.findChildViewById(view, 2131297084) as CollapsingToolbarLayout? ?: missingId(view, 2131297084)
                val actionButton = ChildViews.findChildViewById(view, 2131297085) as Button? ?: missingId(view, 2131297085)
                ChildViews.findChildViewById(view, 2131297086) as CircleImageView? ?: missingId(view, 2131297086)
                ChildViews.findChildViewById(view, 2131297097) as NestedScrollView? ?: missingId(view, 2131297097)
                ChildViews.findChildViewById(view, 2131297099) as FloatingActionButton? ?: missingId(view, 2131297099)
                ChildViews.findChildViewById(view, 2131297100) as TabLayout? ?: missingId(view, 2131297100)
                ChildViews.findChildViewById(view, 2131297101) as Toolbar? ?: missingId(view, 2131297101)
                ChildViews.findChildViewById(view, 2131297102) as ViewPager? ?: missingId(view, 2131297102)
                ChildViews.findChildViewById(view, 2131297104) as RecyclerView? ?: missingId(view, 2131297104)
                ChildViews.findChildViewById(view, 2131297116) as LinearLayout? ?: missingId(view, 2131297116)
                ChildViews.findChildViewById(view, 2131297127) as TextView? ?: missingId(view, 2131297127)
                ChildViews.findChildViewById(view, 2131297128) as TextView? ?: missingId(view, 2131297128)
                ChildViews.findChildViewById(view, 2131297129) as TextView? ?: missingId(view, 2131297129)
                ChildViews.findChildViewById(view, 2131297130) as TextView? ?: missingId(view, 2131297130)
                binding = CoordinatorButtonBinding2(view as CoordinatorLayout, actionButton)
            }
            "TYPE_ID_CARD_INFO" -> {
                // Several ids here also appear in the detail layout above. Each lookup runs only
                // within this freshly inflated view, so those ids resolve to this layout's
                // children.
                val view = inflater.inflate(2131492989, container, false)
                val headerImage = ChildViews.findChildViewById(view, 2131296723) as ImageView? ?: missingId(view, 2131296723)
                ChildViews.findChildViewById(view, 2131297086) as CircleImageView? ?: missingId(view, 2131297086)
                val infoText1 = ChildViews.findChildViewById(view, 2131297087) as TextView? ?: missingId(view, 2131297087)
                ChildViews.findChildViewById(view, 2131297088) as LinearLayout? ?: missingId(view, 2131297088)
                val infoText2 = ChildViews.findChildViewById(view, 2131297089) as TextView? ?: missingId(view, 2131297089)
                ChildViews.findChildViewById(view, 2131297090) as LinearLayout? ?: missingId(view, 2131297090)
                val infoText3 = ChildViews.findChildViewById(view, 2131297091) as TextView? ?: missingId(view, 2131297091)
                ChildViews.findChildViewById(view, 2131297092) as LinearLayout? ?: missingId(view, 2131297092)
                val infoText4 = ChildViews.findChildViewById(view, 2131297093) as TextView? ?: missingId(view, 2131297093)
                ChildViews.findChildViewById(view, 2131297094) as LinearLayout? ?: missingId(view, 2131297094)
                val infoText5 = ChildViews.findChildViewById(view, 2131297095) as TextView? ?: missingId(view, 2131297095)
                ChildViews.findChildViewById(view, 2131297096) as LinearLayout? ?: missingId(view, 2131297096)
                val navView = ChildViews.findChildViewById<View>(view, 2131297103) ?: missingId(view, 2131297103)
                val navBinding = NavImageButtonsBinding.bind(navView)
                val infoText6 = ChildViews.findChildViewById(view, 2131297105) as TextView? ?: missingId(view, 2131297105)
                ChildViews.findChildViewById(view, 2131297106) as LinearLayout? ?: missingId(view, 2131297106)
                val infoText7 = ChildViews.findChildViewById(view, 2131297107) as TextView? ?: missingId(view, 2131297107)
                val infoText8 = ChildViews.findChildViewById(view, 2131297108) as TextView? ?: missingId(view, 2131297108)
                ChildViews.findChildViewById(view, 2131297109) as LinearLayout? ?: missingId(view, 2131297109)
                val infoText9 = ChildViews.findChildViewById(view, 2131297110) as TextView? ?: missingId(view, 2131297110)
                ChildViews.findChildViewById(view, 2131297111) as LinearLayout? ?: missingId(view, 2131297111)
                val actionButton = ChildViews.findChildViewById(view, 2131297112) as Button? ?: missingId(view, 2131297112)
                ChildViews.findChildViewById(view, 2131297116) as LinearLayout? ?: missingId(view, 2131297116)
                val infoText10 = ChildViews.findChildViewById(view, 2131297127) as TextView? ?: missingId(view, 2131297127)
                val infoText11 = ChildViews.findChildViewById(view, 2131297128) as TextView? ?: missingId(view, 2131297128)
                val infoText12 = ChildViews.findChildViewById(view, 2131297129) as TextView? ?: missingId(view, 2131297129)
                val infoText13 = ChildViews.findChildViewById(view, 2131297130) as TextView? ?: missingId(view, 2131297130)
                val toolbar = ChildViews.findChildViewById(view, 2131297823) as Toolbar? ?: missingId(view, 2131297823)
                // As with DetailCardBinding, the order of these positional arguments must match
                // the constructor, since most of them are TextViews.
                binding = IdCardDetailInfoViewBinding(
                    view as LinearLayout, headerImage,
                    infoText1, infoText2, infoText3, infoText4, infoText5, navBinding,
                    infoText6, infoText7, infoText8, infoText9, actionButton,
                    infoText10, infoText11, infoText12, infoText13, toolbar
                )
            }
            "TYPE_ID_CARD_EDIT" -> binding = SettingsFormBinding.inflate(inflater, container)
            "TYPE_ID_CARD_SETTINGS" -> {
                // Only the button is kept; the RecyclerView is looked up just to confirm it
                // exists.
                val view = inflater.inflate(2131492992, container, false)
                ChildViews.findChildViewById(view, 2131297117) as RecyclerView? ?: missingId(view, 2131297117)
                val actionButton = ChildViews.findChildViewById(view, 2131297118) as Button? ?: missingId(view, 2131297118)
                binding = LinearButtonBinding(view as LinearLayout, actionButton)
            }
            "TYPE_CREDIT_CARD_DETAILS" -> {
                // Checks the app bar, scroll, tab and pager children for presence, then builds the
                // binding from the CoordinatorLayout root and its button.
                val view = inflater.inflate(2131492935, container, false)
                ChildViews.findChildViewById(view, 2131296745) as AppBarLayout? ?: missingId(view, 2131296745)
                ChildViews.findChildViewById(view, 2131296746) as CollapsingToolbarLayout? ?: missingId(view, 2131296746)
                val actionButton = ChildViews.findChildViewById(view, 2131296747) as Button? ?: missingId(view, 2131296747)
                ChildViews.findChildViewById(view, 2131296762) as NestedScrollView? ?: missingId(view, 2131296762)
                ChildViews.findChildViewById(view, 2131296763) as FloatingActionButton? ?: missingId(view, 2131296763)
                ChildViews.findChildViewById(view, 2131296764) as TabLayout? ?: missingId(view, 2131296764)
                ChildViews.findChildViewById(view, 2131296765) as Toolbar? ?: missingId(view, 2131296765)
                ChildViews.findChildViewById(view, 2131296766) as ViewPager? ?: missingId(view, 2131296766)
                binding = CreditCardDetailViewBinding(view as CoordinatorLayout, actionButton)
            }
            "TYPE_CREDIT_CARD_INFO" -> {
                // Besides plain views, this branch binds two included layouts, one through
                // CardItemBinding and one through NavImageButtonsBinding, and passes both to the
                // outer binding.
                val view = inflater.inflate(2131492934, container, false)
                val actionButton = ChildViews.findChildViewById(view, 2131296647) as Button? ?: missingId(view, 2131296647)
                val infoText1 = ChildViews.findChildViewById(view, 2131296662) as TextView? ?: missingId(view, 2131296662)
                val secondButton = ChildViews.findChildViewById(view, 2131296663) as Button? ?: missingId(view, 2131296663)
                val cardView = ChildViews.findChildViewById<View>(view, 2131296744) ?: missingId(view, 2131296744)
                val cardBinding = CardItemBinding.bind(cardView)
                val navView = ChildViews.findChildViewById<View>(view, 2131296748) ?: missingId(view, 2131296748)
                val navBinding = NavImageButtonsBinding.bind(navView)
                val infoText2 = ChildViews.findChildViewById(view, 2131296749) as TextView? ?: missingId(view, 2131296749)
                ChildViews.findChildViewById(view, 2131296750) as LinearLayout? ?: missingId(view, 2131296750)
                ChildViews.findChildViewById(view, 2131296751) as LinearLayout? ?: missingId(view, 2131296751)
                ChildViews.findChildViewById(view, 2131296752) as TextView? ?: missingId(view, 2131296752)
                val infoText3 = ChildViews.findChildViewById(view, 2131296753) as TextView? ?: missingId(view, 2131296753)
                ChildViews.findChildViewById(view, 2131296754) as ConstraintLayout? ?: missingId(view, 2131296754)
                val infoText4 = ChildViews.findChildViewById(view, 2131296755) as TextView? ?: missingId(view, 2131296755)
                ChildViews.findChildViewById(view, 2131296756) as LinearLayout? ?: missingId(view, 2131296756)
                val infoText5 = ChildViews.findChildViewById(view, 2131296757) as TextView? ?: missingId(view, 2131296757)
                ChildViews.findChildViewById(view, 2131296758) as LinearLayout? ?: missingId(view, 2131296758)
                val infoText6 = ChildViews.findChildViewById(view, 2131296759) as TextView? ?: missingId(view, 2131296759)
                val infoText7 = ChildViews.findChildViewById(view, 2131296760) as TextView? ?: missingId(view, 2131296760)
                ChildViews.findChildViewById(view, 2131296761) as LinearLayout? ?: missingId(view, 2131296761)
                val toolbar = ChildViews.findChildViewById(view, 2131296765) as Toolbar? ?: missingId(view, 2131296765)
                ChildViews.findChildViewById(view, 2131296767) as LinearLayout? ?: missingId(view, 2131296767)
                // The text input is the only editable field passed to this binding.
                val inputText = ChildViews.findChildViewById(view, 2131296768) as TextInputEditText? ?: missingId(view, 2131296768)
                ChildViews.findChildViewById(view, 2131296769) as RelativeLayout? ?: missingId(view, 2131296769)
                val iconImage = ChildViews.findChildViewById(view, 2131297223) as ImageView? ?: missingId(view, 2131297223)
                ChildViews.findChildViewById(view, 2131297762) as TextView? ?: missingId(view, 2131297762)
                binding = CreditCardDetailInfoViewBinding(
                    view as LinearLayout, actionButton,
                    infoText1, secondButton, cardBinding, navBinding, infoText2, infoText3,
                    infoText4, infoText5, infoText6, infoText7, toolbar,
                    inputText, iconImage
                )
            }
            "TYPE_CREDIT_CARD_EDIT" -> binding = ProfileFormBinding.inflate(inflater, container)
            "TYPE_CREDIT_CARD_SETTINGS" -> binding = SwitchSettingsBinding.inflate(inflater, container)
            "TYPE_NOTE_DETAILS" -> binding = NoteDetailViewBinding.inflate(inflater, container)
            "TYPE_IDENTITY_DETAILS" -> {
                // Same presence-check pattern as the other detail branches, ending with a
                // CoordinatorActionBinding built from the root and its button.
                val view = inflater.inflate(2131492994, container, false)
                ChildViews.findChildViewById(view, 2131296723) as ImageView? ?: missingId(view, 2131296723)
                ChildViews.findChildViewById(view, 2131297140) as TextView? ?: missingId(view, 2131297140)
                ChildViews.findChildViewById(view, 2131297141) as AppBarLayout? ?: missingId(view, 2131297141)
                ChildViews.findChildViewById(view, 2131297142) as CollapsingToolbarLayout? ?: missingId(view, 2131297142)
                val actionButton = ChildViews.findChildViewById(view, 2131297143) as Button? ?: missingId(view, 2131297143)
                ChildViews.findChildViewById(view, 2131297144) as CircleImageView? ?: missingId(view, 2131297144)
                ChildViews.findChildViewById(view, 2131297151) as NestedScrollView? ?: missingId(view, 2131297151)
                ChildViews.findChildViewById(view, 2131297153) as FloatingActionButton? ?: missingId(view, 2131297153)
                ChildViews.findChildViewById(view, 2131297154) as TabLayout? ?: missingId(view, 2131297154)
                ChildViews.findChildViewById(view, 2131297155) as Toolbar? ?: missingId(view, 2131297155)
                ChildViews.findChildViewById(view, 2131297156) as ViewPager? ?: missingId(view, 2131297156)
                ChildViews.findChildViewById(view, 2131297181) as LinearLayout? ?: missingId(view, 2131297181)
                ChildViews.findChildViewById(view, 2131297182) as TextView? ?: missingId(view, 2131297182)
                binding = CoordinatorActionBinding(view as CoordinatorLayout, actionButton)
            }
            "TYPE_IDENTITY_INFO" -> {
                // The largest hand-built branch. Text fields alternate with container layouts that
                // are only checked, and the navigation include is bound near the end.
                val view = inflater.inflate(2131492993, container, false)
                val headerImage = ChildViews.findChildViewById(view, 2131296723) as ImageView? ?: missingId(view, 2131296723)
                val titleText = ChildViews.findChildViewById(view, 2131297140) as TextView? ?: missingId(view, 2131297140)
                val avatar = ChildViews.findChildViewById(view, 2131297144) as CircleImageView? ?: missingId(view, 2131297144)
                val infoText1 = ChildViews.findChildViewById(view, 2131297145) as TextView? ?: missingId(view, 2131297145)
                ChildViews.findChildViewById(view, 2131297146) as LinearLayout? ?: missingId(view, 2131297146)
                val infoText2 = ChildViews.findChildViewById(view, 2131297147) as TextView? ?: missingId(view, 2131297147)
                ChildViews.findChildViewById(view, 2131297148) as LinearLayout? ?: missingId(view, 2131297148)
                val infoText3 = ChildViews.findChildViewById(view, 2131297149) as TextView? ?: missingId(view, 2131297149)
                ChildViews.findChildViewById(view, 2131297150) as LinearLayout? ?: missingId(view, 2131297150)
                val infoText4 = ChildViews.findChildViewById(view, 2131297157) as TextView? ?: missingId(view, 2131297157)
                ChildViews.findChildViewById(view, 2131297158) as LinearLayout? ?: missingId(view, 2131297158)
                val infoText5 = ChildViews.findChildViewById(view, 2131297159) as TextView? ?: missingId(view, 2131297159)
                ChildViews.findChildViewById(view, 2131297160) as LinearLayout? ?: missingId(view, 2131297160)
                val infoText6 = ChildViews.findChildViewById(view, 2131297161) as TextView? ?: missingId(view, 2131297161)
                ChildViews.findChildViewById(view, 2131297162) as LinearLayout? ?: missingId(view, 2131297162)
                val infoText7 = ChildViews.findChildViewById(view, 2131297163) as TextView? ?: missingId(view, 2131297163)
                ChildViews.findChildViewById(view, 2131297164) as LinearLayout? ?: missingId(view, 2131297164)
                val infoText8 = ChildViews.findChildViewById(view, 2131297165) as TextView? ?: missingId(view, 2131297165)
                ChildViews.findChildViewById(view, 2131297166) as LinearLayout? ?: missingId(view, 2131297166)
                val infoText9 = ChildViews.findChildViewById(view, 2131297167) as TextView? ?: missingId(view, 2131297167)
                val infoText10 = ChildViews.findChildViewById(view, 2131297168) as TextView? ?: missingId(view, 2131297168)
                ChildViews.findChildViewById(view, 2131297169) as LinearLayout? ?: missingId(view, 2131297169)
                val infoText11 = ChildViews.findChildViewById(view, 2131297170) as TextView? ?: missingId(view, 2131297170)
                ChildViews.findChildViewById(view, 2131297171) as LinearLayout? ?: missingId(view, 2131297171)
                val infoText12 = ChildViews.findChildViewById(view, 2131297172) as TextView? ?: missingId(view, 2131297172)
                ChildViews.findChildViewById(view, 2131297173) as LinearLayout? ?: missingId(view, 2131297173)
                val infoText13 = ChildViews.findChildViewById(view, 2131297174) as TextView? ?: missingId(view, 2131297174)
                ChildViews.findChildViewById(view, 2131297175) as LinearLayout? ?: missingId(view, 2131297175)
                val infoText14 = ChildViews.findChildViewById(view, 2131297176) as TextView? ?: missingId(view, 2131297176)
                ChildViews.findChildViewById(view, 2131297177) as LinearLayout? ?: missingId(view, 2131297177)
                val actionButton = ChildViews.findChildViewById(view, 2131297178) as Button? ?: missingId(view, 2131297178)
                val infoText15 = ChildViews.findChildViewById(view, 2131297179) as TextView? ?: missingId(view, 2131297179)
                ChildViews.findChildViewById(view, 2131297180) as LinearLayout? ?: missingId(view, 2131297180)
                val infoText16 = ChildViews.findChildViewById(view, 2131297182) as TextView? ?: missingId(view, 2131297182)
                val navView = ChildViews.findChildViewById<View>(view, 2131297824) ?: missingId(view, 2131297824)
                val navBinding = NavImageButtonsBinding.bind(navView)
                val toolbar = ChildViews.findChildViewById(view, 2131297825) as Toolbar? ?: missingId(view, 2131297825)
                // Positional order matters here as well, because most arguments are TextViews.
                binding = IdentityDetailInfoViewBinding(
                    view as LinearLayout, headerImage,
                    titleText, avatar, infoText1, infoText2, infoText3,
                    infoText4, infoText5, infoText6, infoText7, infoText8,
                    infoText9, infoText10, infoText11, infoText12, infoText13,
                    infoText14, actionButton, infoText15, infoText16, navBinding,
                    toolbar
                )
            }
            "TYPE_IDENTITY_EDIT" -> binding = ProfileEditBinding.inflate(inflater, container)
            "TYPE_IDENTITY_SETTINGS" -> {
                // Only the button is kept; the RecyclerView is checked for presence.
                val view = inflater.inflate(2131492995, container, false)
                ChildViews.findChildViewById(view, 2131297183) as RecyclerView? ?: missingId(view, 2131297183)
                val actionButton = ChildViews.findChildViewById(view, 2131297184) as Button? ?: missingId(view, 2131297184)
                binding = LinearActionBinding(view as LinearLayout, actionButton)
            }
            "TYPE_TWOFA_INFO" -> {
                // Builds TwoFaInfoBinding from the ConstraintLayout root; unnamed lookups only
                // confirm the child exists.
                val view = inflater.inflate(2131493134, container, false)
                ChildViews.findChildViewById(view, 2131296389) as TextView? ?: missingId(view, 2131296389)
                ChildViews.findChildViewById(view, 2131296391) as LinearLayout? ?: missingId(view, 2131296391)
                ChildViews.findChildViewById(view, 2131297242) as LinearLayout? ?: missingId(view, 2131297242)
                val avatar = ChildViews.findChildViewById(view, 2131297245) as CircleImageView? ?: missingId(view, 2131297245)
                ChildViews.findChildViewById(view, 2131297763) as TextView? ?: missingId(view, 2131297763)
                val infoLayout1 = ChildViews.findChildViewById(view, 2131297764) as LinearLayout? ?: missingId(view, 2131297764)
                val infoText1 = ChildViews.findChildViewById(view, 2131297765) as TextView? ?: missingId(view, 2131297765)
                ChildViews.findChildViewById(view, 2131297766) as TextView? ?: missingId(view, 2131297766)
                ChildViews.findChildViewById(view, 2131297767) as LinearLayout? ?: missingId(view, 2131297767)
                val infoText2 = ChildViews.findChildViewById(view, 2131297768) as TextView? ?: missingId(view, 2131297768)
                ChildViews.findChildViewById(view, 2131297772) as Button? ?: missingId(view, 2131297772)
                ChildViews.findChildViewById(view, 2131297774) as LinearLayout? ?: missingId(view, 2131297774)
                ChildViews.findChildViewById(view, 2131297775) as TextView? ?: missingId(view, 2131297775)
                val infoText3 = ChildViews.findChildViewById(view, 2131297776) as TextView? ?: missingId(view, 2131297776)
                ChildViews.findChildViewById(view, 2131297778) as LinearLayout? ?: missingId(view, 2131297778)
                ChildViews.findChildViewById(view, 2131297779) as TextView? ?: missingId(view, 2131297779)
                val infoText4 = ChildViews.findChildViewById(view, 2131297781) as TextView? ?: missingId(view, 2131297781)
                val infoText5 = ChildViews.findChildViewById(view, 2131297790) as TextView? ?: missingId(view, 2131297790)
                val navView = ChildViews.findChildViewById<View>(view, 2131297791) ?: missingId(view, 2131297791)
                val navBinding = NavImageButtonsBinding.bind(navView)
                val infoText6 = ChildViews.findChildViewById(view, 2131297792) as TextView? ?: missingId(view, 2131297792)
                val infoLayout2 = ChildViews.findChildViewById(view, 2131297793) as LinearLayout? ?: missingId(view, 2131297793)
                val toolbar = ChildViews.findChildViewById(view, 2131297794) as Toolbar? ?: missingId(view, 2131297794)
                val actionButton = ChildViews.findChildViewById(view, 2131297795) as Button? ?: missingId(view, 2131297795)
                // The root cast throws ClassCastException if this layout's root is not a
                // ConstraintLayout.
                binding = TwoFaInfoBinding(
                    view as ConstraintLayout,
                    avatar, infoLayout1, infoText1, infoText2, infoText3,
                    infoText4, infoText5, navBinding, infoText6, infoLayout2,
                    toolbar, actionButton
                )
            }
            "TYPE_TWOFA_EDIT" -> binding = CollapsingProfileBinding.inflate(inflater, container)
            "TYPE_TWOFA_SETTINGS" -> binding = SwitchSettingsBinding.inflate(inflater, container)
            else -> {}
        }
        // The else branch leaves binding untouched. For an unrecognised viewType this returns
        // whatever root was stored before, or null if none was, and null means the fragment has no
        // view.
        return binding?.root
    }

    // Fails the same way a generated view binding does when a required child is absent
    private fun missingId(view: View, id: Int): Nothing {
        // getResourceName throws Resources.NotFoundException if the id is unknown to these
        // resources. Otherwise the message carries the full resource name instead of the bare
        // integer.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Final, so every subclass shares this handling. A case-insensitive match such as error or
     * Error passes a new Throwable with no message to handleError; every other string, the empty
     * one included, pops the parent fragment manager's back stack.
     */
    final override fun onResult(res: String) {
        if ("ERROR".equals(res, ignoreCase = true))
            handleError(Throwable())
        else
            parentFragmentManager.popBackStack()
    }

    // Module handed to the component when this fragment is injected
    class FragmentModule

    companion object {

        /**
         * Maps a country name, as displayed in the default display locale, back to its ISO 3166
         * two-letter code. For example, with an English default locale, France maps to FR.
         * Matching is exact and case-sensitive, so france or a null name gives null.
         */
        fun countryCodeFromName(countryName: String?): String? {
            val isoCountries = Locale.getISOCountries()
            // Rebuilt on every call. If two codes share a display name, the code visited later
            // overwrites the earlier one.
            val countryNamesMap = HashMap<String?, String>()

            for (isoCountry in isoCountries) {
                // An empty language leaves only the region, so displayCountry gives that country's
                // name in the default display locale.
                val locale = Locale("", isoCountry)
                val country = locale.displayCountry
                countryNamesMap[country] = isoCountry
            }

            // Returns null for any name that is not a key in the map.
            return countryNamesMap[countryName]
        }
    }
}
