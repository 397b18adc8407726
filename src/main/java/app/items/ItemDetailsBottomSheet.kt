/*
 * Shows a bottom sheet describing an item, with up to three labelled image rows and up to three
 * click targets, all configured from fragment arguments built by ArgsFactory. onCreate injects
 * dependencies and gets an ItemsViewModel, then observes it: any busyState emission dismisses the
 * sheet, and each bulkDeleteState result goes to resultCallback as text. onCreateView binds the
 * layout, and onViewCreated reads the arguments, fills the views and sends clicks to handleEvent
 * with a button index. Keys written by ArgsFactory must match those read in onViewCreated.
 */
package app.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.common.ImageLoader
import app.ui.layouts.DetailsBottomSheetBinding
import javax.inject.Inject
import app.model.BaseRecord
import app.model.UserItem

/**
 * Create it through ArgsFactory.newInstance so arguments exist. Without arguments, every read
 * below falls back to null or its default.
 */
class ItemDetailsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and null before that, so every view access goes through ?. and does
     * nothing without a binding.
     */
    private var binding: DetailsBottomSheetBinding? = null

    /**
     * Filled by inject in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: ItemsViewModel

    @Inject
    internal lateinit var imageLoader: ImageLoader

    /**
     * Optional receiver of results; while it is null, nothing is reported back.
     */
    internal var resultCallback: ResultCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the ViewModelProvider call, which reads viewModelFactory.
        MykiApp.get(requireContext()).appComponent.plus(
            ExtrasKeys()).inject(this)
        // With this sheet as the owner, the view model is scoped to the sheet's lifetime rather
        // than to the hosting screen.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ItemsViewModel::class.java)
        // Every emitted value, true or false, leads to dismiss.
        viewModel.busyState.observe(this) {
            // The screenshot setting is saved by now: its screen (DeviceInfoFragment) shows it again.
            if (arguments?.getString(ArgsKeys.EVENT) == "EVENT_SCREENSHOTS") resultCallback?.onResult("EVENT_SCREENSHOTS")
            dismiss()
        }
        // Each bulk delete result reaches the caller as its toString text.
        viewModel.bulkDeleteState.observe(this) { result ->
            resultCallback?.onResult(result.toString())
        }
    }

    /**
     * Inflates without attaching, since the fragment attaches the returned view itself, and keeps
     * the binding for onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.details_bottom_sheet,
            container,
            false)
        binding = DetailsBottomSheetBinding.bind(view)
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Retrieve all arguments, including the log item and peripheral ID
        val title = arguments?.getString(ArgsKeys.TITLE)
        val subtitle = arguments?.getString(ArgsKeys.SUBTITLE)
        // A missing event becomes an empty string, and that is what handleEvent receives.
        val event = arguments?.getString(ArgsKeys.EVENT) ?: ""

        // Retrieve data for Log
        val logItem = arguments?.getSerializable("LOG_ITEM") as BaseRecord?
        val accountType = arguments?.getInt("ACCOUNT_TYPE") ?: 0
        val peripheralId = arguments?.getString("PERIPHERAL_ID") ?: "" // Default to empty string

        val userItem = arguments?.getSerializable("USER_ITEM") as UserItem?

        // Retrieve Bulk Data
        val bulkUuids = arguments?.getStringArray("BULK_UUIDS")
        val isArchived = arguments?.getBoolean("IS_ARCHIVED") ?: false

        val topLabel = arguments?.getString(ArgsKeys.TOP_LABEL)
        val imageUrl = arguments?.getString(ArgsKeys.IMAGE_URL)
        // Bundle.getInt returns 0 for a missing key, so these Ints are null only when there are no
        // arguments at all.
        val imageDrawable = arguments?.getInt(ArgsKeys.IMAGE_DRAWABLE)
        // A value of -1 means no placeholder; ArgsFactory always stores one, so the default
        // applies only without arguments.
        val placeHolder = arguments?.getInt(ArgsKeys.PLACE_HOLDER) ?: -1
        val bottomLabel = arguments?.getString(ArgsKeys.BOTTOM_LABEL)

        // ArgsFactory stores empty strings for the top, bottom and third image URLs, so those rows
        // take their drawable ids instead of going through imageLoader.
        val topImageUrl = arguments?.getString(ArgsKeys.TOP_IMAGE_URL)
        val topDrawable = arguments?.getInt(ArgsKeys.TOP_DRAWABLE)

        val bottomImageUrl = arguments?.getString(ArgsKeys.BOTTOM_IMAGE_URL)
        val bottomDrawable = arguments?.getInt(ArgsKeys.BOTTOM_DRAWABLE)

        // With the arguments ArgsFactory builds, showPass and showOneButton are false and
        // BATCH_LOGIN is absent, so batchLogin is false.
        val showPass = arguments?.getBoolean(ArgsKeys.SHOW_PASS) ?: false
        val thirdLabel = arguments?.getString(ArgsKeys.THIRD_LABEL)
        val thirdImageUrl = arguments?.getString(ArgsKeys.THIRD_IMAGE_URL)
        val thirdDrawable = arguments?.getInt(ArgsKeys.THIRD_DRAWABLE)
        val batchLogin = arguments?.getBoolean(ArgsKeys.BATCH_LOGIN) ?: false
        val showOneButton = arguments?.getBoolean(ArgsKeys.SHOW_ONE_BUTTON) ?: false

        // A null title or label sets null text, and the TextView shows nothing.
        binding?.title?.text = title
        binding?.subtitle?.text = subtitle
        binding?.topLabel?.text = topLabel
        binding?.bottomLabel?.text = bottomLabel

        val avatarView = binding?.avatar
        val badgeView = binding?.badge
        val passOutLayout = binding?.passOutLayout
        val passLoginLayout = binding?.passLoginLayout
        val topImageView = binding?.imageTop
        val bottomImageView = binding?.imageBottom
        val thirdTextView = binding?.thirdLabel
        val thirdImageView = binding?.thirdImage
        val firstBtn = binding?.firstButton
        val secondBtn = binding?.secondButton
        // The third click target is the whole pass login layout, so it can only be tapped when
        // batchLogin makes that layout visible.
        val thirdBtn = binding?.passLoginLayout

        // GONE rather than INVISIBLE, so hidden rows take no space.
        when (showPass) {
            true -> passOutLayout?.visibility = View.VISIBLE
            false -> passOutLayout?.visibility = View.GONE
        }
        when (batchLogin) {
            true -> passLoginLayout?.visibility = View.VISIBLE
            false -> passLoginLayout?.visibility = View.GONE
        }

        // A URL selects the avatar loaded through imageLoader; otherwise the badge shows
        // imageDrawable. Only one of the two views is visible.
        if (imageUrl != null) {
            avatarView?.visibility = View.VISIBLE
            badgeView?.visibility = View.GONE

            // For example, a drawable id for placeHolder leads to displayImageSized with that
            // placeholder, while -1 leads to plain displayImage.
            if (placeHolder != -1) {
                avatarView?.let {
                    imageLoader.displayImageSized(imageUrl, placeHolder, it)
                }
            } else {
                avatarView?.let { imageLoader.displayImage(imageUrl, it) }
            }

        } else {
            // imageDrawable must be a real drawable id here, because getDrawable throws
            // Resources.NotFoundException for an unknown id.
            val drawable = imageDrawable?.let {
                ResourcesCompat.getDrawable(resources, it, null)
            }
            badgeView?.visibility = View.VISIBLE
            avatarView?.visibility = View.GONE
            badgeView?.setImageDrawable(drawable)
            badgeView?.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        // A null URL and an empty URL both count as no URL.
        if (topImageUrl != null && topImageUrl.isNotEmpty()) {
            topImageView?.let { imageLoader.displayImage(topImageUrl, it) }
        } else {
            val drawable = topDrawable?.let {
                ResourcesCompat.getDrawable(resources, it, null)
            }
            topImageView?.setImageDrawable(drawable)
        }

        if (bottomImageUrl != null && bottomImageUrl.isNotEmpty()) {
            bottomImageView?.let { imageLoader.displayImage(bottomImageUrl, it) }
        } else {
            val drawable = bottomDrawable?.let {
                ResourcesCompat.getDrawable(resources, it, null)
            }
            bottomImageView?.setImageDrawable(drawable)
        }

        // The third row's label and image are filled only when batchLogin is true; otherwise they
        // keep the layout's defaults.
        if (batchLogin) {
            thirdTextView?.text = thirdLabel
            if (thirdImageUrl != null && thirdImageUrl.isNotEmpty()) {
                thirdImageView?.let { imageLoader.displayImage(thirdImageUrl, it) }
            } else {
                // ArgsFactory stores -1 as the third drawable, but with its arguments batchLogin
                // is false, so this branch is not reached.
                val drawable = thirdDrawable?.let {
                    ResourcesCompat.getDrawable(resources, it, null) }
                thirdImageView?.setImageDrawable(drawable)
            }
        }

        // Each button passes the item data from the arguments along with its index
        firstBtn?.setOnClickListener {
            // Every value was captured once, when onViewCreated ran, so later changes to the
            // argument Bundle do not reach the clicks.
            this.viewModel.handleEvent(event, logItem, accountType, 0, peripheralId, userItem, bulkUuids, isArchived)
        }
        secondBtn?.setOnClickListener {
            this.viewModel.handleEvent(event, logItem, accountType, 1, peripheralId, userItem, bulkUuids, isArchived)
        }
        thirdBtn?.setOnClickListener {
            this.viewModel.handleEvent(event, logItem, accountType, 2, peripheralId, userItem, bulkUuids, isArchived)
        }

        // Visibility is set after the listener is attached, so a hidden second button keeps its
        // listener but cannot be tapped.
        when (showOneButton) {
            true -> secondBtn?.visibility = View.GONE
            false -> secondBtn?.visibility = View.VISIBLE
        }
    }

    /**
     * It receives either "EVENT_SCREENSHOTS" from the busyState observer or the toString text of a
     * bulkDeleteState value.
     */
    interface ResultCallback {
        fun onResult(result: String)
    }

    /**
     * Empty class; an instance is passed to the component's plus call before injection.
     */
    class ExtrasKeys

    object ArgsFactory {
        /**
         * Builds the sheet and its argument Bundle. accountType, imageDrawable, placeHolder,
         * topDrawable and bottomDrawable are forced with !!, so passing null for any of them
         * throws NullPointerException. Other null values are simply left out of the Bundle.
         */
        fun newInstance(
            title: String?,
            subtitle: String?,
            event: String?,
            peripheralId: String?,
            accountType: Int?,
            logItem: BaseRecord?,
            imageUrl: String?,
            @DrawableRes imageDrawable: Int?,
            @DrawableRes placeHolder: Int?,
            topLabel: String?,
            @DrawableRes topDrawable: Int?,
            bottomLabel: String?,
            @DrawableRes bottomDrawable: Int?,
            userItem: UserItem?,

            bulkUuids: Array<String>?,
            isArchived: Boolean,
        ): ItemDetailsBottomSheet {

            val fragment = ItemDetailsBottomSheet()
            val args = Bundle()

            if (userItem != null) {
                args.putSerializable("USER_ITEM", userItem)
            }

            if (title != null) {
                args.putString(ArgsKeys.TITLE, title)
            }

            if (subtitle != null) {
                args.putString(ArgsKeys.SUBTITLE, subtitle)
            }

            // A null event is stored as a null string, which onViewCreated turns into an empty
            // one.
            args.putString(ArgsKeys.EVENT, event)

            if (peripheralId != null) {
                args.putString("PERIPHERAL_ID", peripheralId)
            }

            args.putInt("ACCOUNT_TYPE", accountType!!)
            if (logItem != null) {
                args.putSerializable("LOG_ITEM", logItem)
            }
            if (imageUrl != null) {
                args.putString(ArgsKeys.IMAGE_URL, imageUrl)
            }

            // Pass -1 as placeHolder to make onViewCreated use plain displayImage instead of the
            // sized call.
            args.putInt(ArgsKeys.IMAGE_DRAWABLE, imageDrawable!!)
            args.putInt(ArgsKeys.PLACE_HOLDER, placeHolder!!)

            if (topLabel != null) {
                args.putString(ArgsKeys.TOP_LABEL, topLabel)
            }
            // Fixed as empty, so the top row always shows topDrawable; the bottom and third rows
            // below get the same treatment.
            args.putString(ArgsKeys.TOP_IMAGE_URL, "")
            args.putInt(ArgsKeys.TOP_DRAWABLE, topDrawable!!)

            if (bottomLabel != null) {
                args.putString(ArgsKeys.BOTTOM_LABEL, bottomLabel)
            }
            args.putString(ArgsKeys.BOTTOM_IMAGE_URL, "")
            args.putInt(ArgsKeys.BOTTOM_DRAWABLE, bottomDrawable!!)

            args.putString(ArgsKeys.THIRD_LABEL, "")
            args.putString(ArgsKeys.THIRD_IMAGE_URL, "")
            // -1 marks no third drawable; it is read only when BATCH_LOGIN is true.
            args.putInt(ArgsKeys.THIRD_DRAWABLE, -1)

            // False hides passOutLayout, and SHOW_ONE_BUTTON false keeps the second button
            // visible.
            args.putBoolean(ArgsKeys.SHOW_PASS, false)
            args.putBoolean(ArgsKeys.SHOW_ONE_BUTTON, false)

            args.putBoolean(ArgsKeys.SHOW_ONE_BUTTON, false)

            // Optional; when it is absent, onViewCreated reads null and passes null to
            // handleEvent.
            if (bulkUuids != null) { args.putStringArray("BULK_UUIDS", bulkUuids) }
            args.putBoolean("IS_ARCHIVED", isArchived)

            // Arguments have to be set before the fragment is added; Android keeps them when the
            // fragment is recreated.
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * USER_ITEM, LOG_ITEM, ACCOUNT_TYPE, PERIPHERAL_ID, BULK_UUIDS and IS_ARCHIVED are written and
     * read as string literals rather than through these constants, so renaming only one side drops
     * that value.
     */
    private object ArgsKeys {
        const val USER_ITEM = "USER_ITEM"
        const val TOP_LABEL = "TOP_LABEL"
        const val BOTTOM_LABEL = "BOTTOM_LABEL"
        const val IMAGE_URL = "IMAGE_URL"
        const val TITLE: String = "TITLE"
        const val SUBTITLE: String = "SUBTITLE"
        const val EVENT: String = "EVENT"
        const val IMAGE_DRAWABLE: String = "IMAGE_DRAWABLE"
        const val PLACE_HOLDER: String = "PLACE_HOLDER"
        const val TOP_DRAWABLE: String = "TOP_DRAWABLE"
        const val BOTTOM_DRAWABLE: String = "BOTTOM_DRAWABLE"
        const val SHOW_PASS: String = "SHOW_PASS"
        const val TOP_IMAGE_URL = "TOP_IMAGE_URL"
        const val BOTTOM_IMAGE_URL = "BOTTOM_IMAGE_URL"
        const val THIRD_LABEL = "THIRD_LABEL"
        const val THIRD_IMAGE_URL = "THIRD_IMAGE_URL"
        const val THIRD_DRAWABLE = "THIRD_DRAWABLE"
        const val BATCH_LOGIN = "BATCH_LOGIN"
        const val SHOW_ONE_BUTTON = "SHOW_ONE_BUTTON"
    }
}
