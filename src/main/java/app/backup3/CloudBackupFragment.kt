/*
 * Runs a backup screen with three routes: cloud, device, and a scanned code handled in onResult.
 * onAttach builds two permission launchers with useCloudForBackup and useDeviceForBackup as their
 * callbacks. onCreate injects the view-model factory and observes the result LiveData, and
 * onViewCreated checks whether cloud backup is active and wires up the buttons. Every route sets
 * cloudBackupResult first and stores its subscription on the view model. All routes deliver
 * results on the main thread, but only the cloud and scan routes subscribe on the IO scheduler.
 */
package app.backup3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.backuphandlers.CloudBackupSuccessHandler
import base.BaseFragment
import app.clock.ClockErrorHandler
import app.cloudstate.CloudBackupActiveHandler
import app.folders2.BackupErrorConsumer
import app.folders2.BackupFoldersConsumer
import app.folders2.CategoryClickListener
import app.folders2.CloudPermissionClickListener
import app.folders2.DevicePermissionClickListener
import app.itemlist.ItemClickListener
import app.permissions.PermissionLauncher
import app.permissions.PermissionMode
import app.results.CloudBackupResultHandler
import app.results.DeviceBackupResultHandler
import app.results.PeripheralBackupResultHandler
import app.scan.CameraFragment
import app.twofa2.ErrorLogger
import app.ui.layouts.CloudBackupBinding
import co.valrifen.android.MykiApp
import co.valrifen.android.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class CloudBackupFragment : BaseFragment(), CameraFragment.ResultListener {
    /**
     * Set only when the device route starts, and nothing in this class resets it.
     */
    var deviceBackupStarted = false
    var cloudPermissionHelper: PermissionLauncher? = null
    var devicePermissionHelper: PermissionLauncher? = null
    /**
     * Holds the binding from onCreateView and is null before that, which is why onViewCreated uses
     * safe calls.
     */
    @JvmField var binding: CloudBackupBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreate, so onViewCreated and every backup route must run after it.
     */
    private lateinit var viewModel: BackupViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both launchers ask for the same permission and differ only in the callback they run.
        cloudPermissionHelper = PermissionLauncher(
            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
            requireActivity(),
            null,
            null,
            this::useCloudForBackup,
            null,
            PermissionMode.Default
        )

        devicePermissionHelper = PermissionLauncher(
            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
            requireActivity(),
            null,
            null,
            this::useDeviceForBackup,
            null,
            PermissionMode.Default
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireContext().applicationContext as MykiApp).appComponent
            .plus(BackupModule())
            .inject(this)

        // Scoped to this fragment, so the view model and its stored subscriptions outlive
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(BackupViewModel::class.java)

        with(viewModel) {
            // With the fragment as lifecycle owner, these observers receive updates only while the
            // fragment is at least started.
            deviceBackupResult.observe(this@CloudBackupFragment, Observer(DeviceBackupResultHandler(this@CloudBackupFragment, 2)))
            peripheralBackupResult.observe(this@CloudBackupFragment, Observer(PeripheralBackupResultHandler(this@CloudBackupFragment, 2)))
            cloudBackupResult.observe(this@CloudBackupFragment, Observer(CloudBackupResultHandler(this@CloudBackupFragment, 2)))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.cloud_backup_screen,
            container,
            false
        )
        binding = CloudBackupBinding.bind(view)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // The check's subscription is kept on the view model, and both handlers receive the
            // view model itself.
            checkBackupSubscription = checkCloudBackupUseCase.complete()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CloudBackupActiveHandler(this),
                    ErrorLogger(this, 1)
                )

        }

        binding?.cloudBackupButton?.setOnClickListener(CloudPermissionClickListener(this, 1))
        binding?.deviceBackupButton?.setOnClickListener(DevicePermissionClickListener(this, 1))
        binding?.categoryButton?.setOnClickListener(CategoryClickListener(this, 1))
        binding?.itemButton?.setOnClickListener(ItemClickListener(this, 1))

    }

    fun useCloudForBackup(){
       with(viewModel){
           // Setting a LiveData value directly has to happen on the main thread, before the use
           // case starts.
           cloudBackupResult.value = true
           cloudBackupSubscription = cloudBackupUseCase.execute()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(
                   CloudBackupSuccessHandler(this, 1),
                   CloudBackupErrorHandler(this)
               )
       }
    }

    fun useDeviceForBackup(){
        deviceBackupStarted = true
        with(viewModel){
            cloudBackupResult.value = true
            // Unlike the cloud route, there is no subscribeOn here, so subscription starts on the
            // calling main thread.
            deviceBackupSubscription = deviceBackupUseCase.execute(context = requireContext())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    BackupFoldersConsumer(this, 1),
                    BackupErrorConsumer(this, 1)
                )
        }
    }

    override fun onResult(result: String) {

        with(viewModel) {
            cloudBackupResult.value = true
            // The result is split on '#' with trailing empty parts dropped, so "abcdeKEY#words#"
            // gives ["abcdeKEY", "words"], making ki "KEY" and seedPhrase "words".
            val parts = result.split("#".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()

            // With fewer than two parts nothing runs, but cloudBackupResult has already been set.
            // A first part shorter than five characters is not run either.
            if (parts.size > 1 && parts[0].length >= 5) {
                // the first part carries a five-character prefix that is skipped
                val ki = parts[0].substring(5)
                val seedPhrase = parts[1]

                // The use case takes the seed phrase first and ki second.
                peripheralBackupSubscription = peripheralBackupUseCase.execute(seedPhrase, ki)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        PeripheralBackupSuccessHandler(this),
                        ClockErrorHandler(this)
                    )
            }
        }
    }

    /**
     * This empty nested class is what onCreate passes to plus() when it builds the injection
     * component.
     */
    class BackupModule
}
