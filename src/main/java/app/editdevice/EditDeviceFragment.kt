/*
 * Screen for editing a device's name, OS and platform text. onCreate injects the factory, gets the
 * view model, reads the UUID and device-count arguments and subscribes to four LiveData streams.
 * onViewCreated sets up the toolbar and starts a background lookup; its result is posted to
 * deviceLiveData and fills the fields through updateDevice. One shared text watcher marks the
 * screen dirty, and it is detached whenever the code itself rewrites a field. binding exists only
 * between onCreateView and onDestroyView, so every UI update tolerates its absence.
 */
package app.editdevice

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import app.deviceinfo.FindDeviceOnSubscribe
import app.main.actions.ClickActionHandler
import app.model.Device
import app.ui.layouts.EditDeviceBinding
import app.viewutils.setupToolbar
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import dagger.Module
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter

class EditDeviceFragment : BaseFragment() {

    /**
     * Filled by inject in onCreate, which has to run before ViewModelProvider reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: EditDeviceViewModel

    /**
     * Null outside the view's lifetime; observers that fire then skip their UI work.
     */
    @JvmField
    var binding: EditDeviceBinding? = null

    /**
     * Last device delivered, kept even without a view; isConnectedLiveData treats null as a failed
     * load.
     */
    var device: Device? = null
    /**
     * Only ever set to true here, by the text watcher after an edit.
     */
    @JvmField
    var hasUnsavedChanges = false
    var deviceUuid: String? = null
    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when there are no arguments.
     */
    private var numberOfDevices: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as MykiApp).appComponent
            .plus(EmptyModule())
            .inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(EditDeviceViewModel::class.java)

        deviceUuid = arguments?.getString("UUID")
        numberOfDevices = arguments?.getInt("NUMBER_OF_DEVICES")

        // The observers are bound to the fragment's lifecycle rather than the view's, so they can
        // run while binding is null.
        viewModel.deviceLiveData.observe(this, LiveDataObserver<Device> { this.deviceLiveData(it) })
        viewModel.isLoading.observe(this, LiveDataObserver<Boolean> { binding?.listLiveData(it) })
        viewModel.errorLiveData.observe(this, LiveDataObserver<Throwable> { errorLiveData(it) })
        viewModel.isConnected.observe(this, LiveDataObserver<Boolean> { isConnectedLiveData(it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_edit_device, container, false)
        binding = EditDeviceBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pick up args
        arguments?.let { args ->
            args.getString("UUID")?.let { deviceUuid = it }
            // This repeats the onCreate read; getString only overwrites the UUID when the key is
            // present.
            numberOfDevices = args.getInt("NUMBER_OF_DEVICES")
        }

        // The else branch is reached when there are no arguments or no UUID.
        if (deviceUuid != null && numberOfDevices != null) {
            binding?.toolbar?.let { toolbar ->
                setupToolbar(toolbar, R.color.main_blue_colour)
                toolbar.inflateMenu(R.menu.edit_device)
                // The save item's action view is recoloured only if it exists and is a TextView.
                val deviceView = toolbar.menu.findItem(R.id.action_save)?.actionView as TextView?
                deviceView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_blue_colour))

                toolbar.setOnMenuItemClickListener(MenuItemClickHandler(this@EditDeviceFragment))
            }

            deviceUuid?.let { uuid ->
                val viewModel = viewModel
                // The disposable is stored in the view model so onCleared can dispose it. The
                // lookup runs on the io scheduler and its result arrives on the main thread.
                // Failures go to errorLiveData and from there to handleError.
                viewModel.deviceDisposable = Single.create(FindDeviceOnSubscribe(viewModel.model, uuid))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DeviceUpdateConsumer(viewModel)) { error -> viewModel.errorLiveData.postValue(error) }
            }
            // The button is shown only for a count above one; for 1 or 0 it is GONE.
            numberOfDevices?.let { count ->
                binding?.button?.visibility = if (count > 1) View.VISIBLE else View.GONE
            }
            binding?.button?.setOnClickListener(ClickActionHandler(this@EditDeviceFragment, 1))
        } else {
            handleError(Throwable())
        }
    }

    /**
     * A single instance serves all three fields, so removeTextChangedListener finds the same
     * object that was added.
     */
    private val textWatcher = EditDeviceTextWatcher()

    /**
     * While loading, each focused field gets its own text re-set with the watcher detached, so the
     * rewrite does not set hasUnsavedChanges. The cursor then goes to the end, for example
     * position 6 for "Laptop".
     */
    private fun EditDeviceBinding.listLiveData(isLoading: Boolean) {
        if (isLoading) {
            if (deviceName.isFocused) {
                deviceName.removeTextChangedListener(textWatcher)
                deviceName.setText(deviceName.text)
                deviceName.addTextChangedListener(textWatcher)
                val position = deviceName.length()
                deviceName.setSelection(position)
            }

            if (deviceOS.isFocused) {
                deviceOS.removeTextChangedListener(textWatcher)
                deviceOS.setText(deviceOS.text)
                deviceOS.addTextChangedListener(textWatcher)
                val position = deviceOS.length()
                deviceOS.setSelection(position)
            }

            if (devicePlatform.isFocused) {
                devicePlatform.removeTextChangedListener(textWatcher)
                devicePlatform.setText(devicePlatform.text)
                devicePlatform.addTextChangedListener(textWatcher)
                val position = devicePlatform.length()
                devicePlatform.setSelection(position)
            }
        }
    }

    /**
     * Checked in order: no loaded device goes to onSyncError, true goes to syncProgress, and false
     * is reported as an error.
     */
    private fun isConnectedLiveData(value: Boolean) {
        when {
            device == null -> {
                findNavController().navigate(R.id.onSyncError)
            }
            value -> {
                findNavController().navigate(R.id.syncProgress)
            }
            else -> handleError(RuntimeException())
        }
    }

    private fun errorLiveData(error: Throwable) {
        handleError(error)
    }

    private fun deviceLiveData(device: Device?) {
        updateDevice(device)
    }

    /**
     * A null device clears all three fields.
     */
    private fun updateDevice(device: Device?) {
        this.device = device
        // The device is stored first, so it is kept even when the view is already gone.
        val binding = binding ?: return
        binding.deviceName.removeTextChangedListener(textWatcher)
        binding.deviceOS.removeTextChangedListener(textWatcher)
        binding.devicePlatform.removeTextChangedListener(textWatcher)
        binding.deviceName.setText(device?.name)
        binding.deviceOS.setText(device?.os)
        binding.devicePlatform.setText(device?.platform)
        binding.deviceName.setSelection(binding.deviceName.length())
        binding.deviceOS.setSelection(binding.deviceOS.length())
        binding.devicePlatform.setSelection(binding.devicePlatform.length())
        // The watchers are attached after the texts are filled in, so only the user's edits mark
        // the screen dirty.
        binding.deviceName.addTextChangedListener(textWatcher)
        binding.deviceOS.addTextChangedListener(textWatcher)
        binding.devicePlatform.addTextChangedListener(textWatcher)
    }

    /** A device needs a name. */
    fun isInputValid(): Boolean = !binding?.deviceName?.text.isNullOrBlank()

    /** Leaves the editor for the screen that opened it. */
    fun closeEditor() {
        // The pop is queued and runs when the parent manager executes its pending transactions.
        parentFragmentManager.popBackStack()
    }

    /**
     * Adapts a Kotlin lambda to a LiveData Observer. equals and hashCode go by the wrapped
     * function, so two wrappers of the same function compare equal.
     */
    private class LiveDataObserver<T>(private val function: (T) -> Unit) : Observer<T>,
        FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun onChanged(value: T) {
            return function(value)
        }

        override fun equals(other: Any?): Boolean {
            return (other is Observer<*>
                    && other is FunctionAdapter
                    && this.getFunctionDelegate() == other.getFunctionDelegate())
        }

        override fun hashCode(): Int {
            return this.getFunctionDelegate().hashCode()
        }
    }

    /**
     * Only afterTextChanged acts; any edit to a watched field sets the dirty flag.
     */
    inner class EditDeviceTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            hasUnsavedChanges = true
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Passed to appComponent.plus in onCreate; it declares no bindings.
     */
    @Module
    class EmptyModule
}
