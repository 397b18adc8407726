/*
 * Peripheral detail screen: it injects its view model, loads one ItemRecord for the authKi
 * argument through ItemRestorer off the main thread, and redraws when the result lands in the
 * peripheral LiveData. Load failures go to the shared errors LiveData, which PinInputHandler
 * observes. Subscriptions are stored on the view model, whose onCleared disposes them.
 */
package app.peripheral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.layouts.PeripheralFragmentBinding
import app.pin.NicknameSaveListener
import app.pin.PinInputHandler
import app.model.ItemRecord
import app.sync4.ItemRestorer
import base.BaseFragment
import app.viewutils.setupToolbar
import co.valrifen.android.MykiApp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class PeripheralFragment : BaseFragment() {

    companion object {

        const val AUTH_KI = "AUTH_KI"

    }

    lateinit var viewModel: PeripheralViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var authKi: String? = null

    var deviceName: String? = null

    var binding: PeripheralFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as MykiApp).appComponent
            .plus(PeripheralModule())
            .inject(this)
        // The injection above must run first, since viewModelFactory is lateinit and reading it
        // earlier throws.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PeripheralViewModel::class.java)
        // Null when the argument is absent; then no load starts and the back button does nothing.
        authKi = arguments?.getString(AUTH_KI)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return PeripheralFragmentBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers bind to viewLifecycleOwner so they stop with the view while the view model
        // lives on.
        viewModel.errors.observe(viewLifecycleOwner, Observer(PinInputHandler(this, 1)))
        viewModel.peripheral.observe(viewLifecycleOwner, Observer(OsIconUpdater(this)))
        authKi?.let {
            val single = with(
                viewModel.peripheralInfoModel
            ) {
                // Observing on the main thread matters because the success and error handlers set
                // LiveData.value, which must be called on the main thread.
                Single.create(ItemRestorer(this, it, 1) as SingleOnSubscribe<ItemRecord>).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            val observer = ConsumerSingleObserver(
                PeripheralSuccessHandler<Any>(viewModel),
                PeripheralErrorHandler<Any>(viewModel)
            )
            single.subscribe(observer)
            viewModel.loadSubscription = observer
        }
        binding?.toolbar?.let {
            setupToolbar(it, 2131100593)
            // Clearing first keeps a recreated view from stacking a second copy of the menu items.
            it.menu?.clear()
            it.inflateMenu(2131623936)
            it.setOnMenuItemClickListener(NicknameSaveListener(this))
        }
        // The back button starts ScanDeviceService through ConnectClickListener before leaving the
        // screen.
        binding?.backButton?.setOnClickListener(ConnectClickListener(this))
    }

    /** The shown name as it stands now (the save compares the field with it). */
    fun refreshNickname() {
        deviceName = binding?.nicknameField?.text?.toString()
    }

    /** Module instance handed to the Dagger subcomponent in [onCreate]. */
    class PeripheralModule

}
