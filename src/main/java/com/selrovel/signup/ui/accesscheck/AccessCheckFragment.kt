/*
 * Shows the access check screen. onCreate logs, runs injection and then replaces the injected
 * factory with a fresh AccessCheckPresenterFactory. onViewCreated attaches a listener to each of
 * the three buttons. The AccessCheckArgsLoader view model is created only when it is first read.
 * Each listener and the view model factory producer receive this fragment.
 */
package com.selrovel.signup.ui.accesscheck

import presentation.AccessCheckPresenterFactory
import accesscheck.nav.AccessCheckArgsLoader
import accesscheck.nav.AccessCheckClickHandler
import accesscheck.nav.AccessCheckNavigationClickListener
import accesscheck.nav.AccessCheckSettingsClickListener
import accesscheck.nav.AccessCheckViewModelInitializer
import di.FragmentInjector
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import com.selrovel.signup.R
import com.selrovel.signup.databinding.FragmentAccessCheckBinding
import app.common.AppLogger
import app.core.util.LazyFactory
import app.core.util.LogTags
import app.core.util.ViewBindingFactory
import javax.inject.Inject

class AccessCheckFragment : Fragment(R.layout.fragment_access_check) {
    /**
     * Because helper is lateinit, reading it or viewModelFactory before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var helper: AccessCheckPresenterFactory
    val viewModelFactory: AccessCheckPresenterFactory get() = helper

    private val binding by ViewBindingFactory.viewBinding(this, FragmentAccessCheckBinding::bind)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.logDebug(LogTags.tagFor(this) + "::onCreate")
        FragmentInjector.inject(this)
        // Replaces the injected instance with a new one.
        helper = AccessCheckPresenterFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding can be read here because the layout passed to the Fragment constructor has
        // already been inflated by this point.
        binding.leftButton.setOnClickListener(
                AccessCheckSettingsClickListener(this, 0)
        )
        binding.rightButton.setOnClickListener(
                AccessCheckClickHandler(0, this)
        )
        binding.cancelButton.setOnClickListener(
                AccessCheckNavigationClickListener(0, this)
        )
    }

    /**
     * ViewModelLazy calls its producers on the first read and returns the same instance
     * afterwards. storeOwner is declared below but is only read inside the lambda, so it is
     * initialized by then.
     */
    val viewModel: AccessCheckArgsLoader by ViewModelLazy(
            AccessCheckArgsLoader::class,
            storeProducer = { storeOwner.value.viewModelStore },
            factoryProducer = AccessCheckViewModelInitializer(this)
    )
    // The fragment itself owns the view model store.
    private val storeOwner: Lazy<ViewModelStoreOwner> = LazyFactory.createLazy(LazyThreadSafetyMode.NONE) { this }
}
