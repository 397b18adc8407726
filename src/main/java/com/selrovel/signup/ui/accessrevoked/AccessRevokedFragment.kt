/*
 * Shows the access revoked screen. onCreate logs, runs injection and then replaces the injected
 * FlexibleTypes helper with a new one. onViewCreated wires the action and cancel buttons and, in
 * night mode only, loads the illustration and tints it red in code. In other modes imageView is
 * left untouched. The AccessRevokedArgsViewModel is created lazily against this fragment's own
 * store.
 */
package com.selrovel.signup.ui.accessrevoked

import di.FragmentInjector
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.accessrevoked.AccessRevokedArgsViewModel
import app.accessrevoked.AccessRevokedSettingsClickListener
import accessrevoked.AccessRevokedViewModelInitializer
import app.accessrevoked.NavigateClickListener
import com.selrovel.signup.R
import com.selrovel.signup.databinding.FragmentAccessRevokedBinding
import androidx.core.content.ContextCompat as ColorLookup
import androidx.core.content.ContextCompat as ContextCompatDrawable
import app.common.AppLogger
import app.core.util.FlexibleTypes
import app.core.util.LazyFactory
import app.core.util.LogTags
import app.core.util.ViewBindingFactory
import javax.inject.Inject

class AccessRevokedFragment : Fragment(R.layout.fragment_access_revoked) {
    /**
     * Until onCreate runs, helper and viewModelFactory are unset, and reading either of them
     * throws.
     */
    @Inject
    lateinit var helper: FlexibleTypes
    val viewModelFactory: FlexibleTypes get() = helper

    private val binding by ViewBindingFactory.viewBinding(this, FragmentAccessRevokedBinding::bind)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.logDebug(LogTags.tagFor(this) + "::onCreate")
        FragmentInjector.inject(this)
        // Replaces the injected instance with a new one.
        helper = FlexibleTypes()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.actionButton.setOnClickListener(
                NavigateClickListener(this)
        )
        binding.cancelButton.setOnClickListener(
                AccessRevokedSettingsClickListener(this)
        )
        // The mask keeps only the night bits of uiMode. For example, 0x21 (night yes with the
        // normal type) masks to 0x20, which equals UI_MODE_NIGHT_YES, so the tint branch runs.
        val mode = resources.configuration.uiMode
        // Tint the illustration in dark mode.
        if (mode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            // getDrawable can return null. The safe call then skips the tint, and null is passed
            // to setImageDrawable, which clears the image.
            val imageDrawable: Drawable? = ContextCompatDrawable.getDrawable(requireContext(), R.drawable.image_illustration)?.apply {
                setTint(ColorLookup.getColor(requireContext(), R.color.red))
            }
            binding.imageView.setImageDrawable(imageDrawable)
        }
    }

    /**
     * ViewModelLazy creates the instance on the first read and caches it. The store comes from
     * storeOwner, which is declared below but is only read inside the lambda.
     */
    val viewModel: AccessRevokedArgsViewModel by ViewModelLazy(
            AccessRevokedArgsViewModel::class,
            storeProducer = { storeOwner.value.viewModelStore },
            factoryProducer = AccessRevokedViewModelInitializer(this)
    )
    // The fragment itself owns the view model store.
    private val storeOwner: Lazy<ViewModelStoreOwner> = LazyFactory.createLazy(LazyThreadSafetyMode.NONE) { this }
}
