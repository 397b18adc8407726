/*
 * Form screen for adding a user ID card. onCreate injects dependencies, gets
 * AddUserIdCardViewModel, and observes three things: the base view model's selected folder, its
 * form clicks, and the save result, which closes the screen once it is true. onCreateView inflates
 * the binding. onViewCreated then wires that binding to click handlers, a name picker dialog and a
 * shared date picker, and onCountrySelected writes the chosen country back into the form.
 * Dependencies must be injected in onCreate before the view model is requested.
 */
package useridcard

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import co.valrifen.android.MykiApp
import app.country.CountryAdapter
import app.country.CountryPickerSheet
import dagger.internal.Preconditions
import databinding.AddUserIdCardBinding
import folder.select.BaseSelectFolderFragment
import app.model.FolderItem

class AddUserIdCardFragment : BaseSelectFolderFragment(), CountryAdapter.CountryListener {
    lateinit var addUserIdCardViewModel: AddUserIdCardViewModel
    /**
     * Null until onCreateView runs; every other use goes through safe calls, so listeners that
     * fire before the view exists change nothing.
     */
    var binding: AddUserIdCardBinding? = null
    /**
     * Holds the latest folder pushed by the observer in onCreate, and stays null until the first
     * emission.
     */
    var selectedFolder: FolderItem? = null
    /**
     * Only read in onCountrySelected here; while it is null the dismiss is skipped, but the
     * country text is still set.
     */
    var bottomSheet: CountryPickerSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injects the base fragment's dependencies from the app component
        val context = requireContext()
        val appComponent = (context.applicationContext as MykiApp).appComponent
        Preconditions.checkNotNull(InjectionModule())
        val rootComponent = appComponent.rootComponent
        // viewModelFactory must be set here, before the ViewModelProvider call below uses it.
        viewModelFactory = rootComponent.viewModelFactoryProvider.get()
        sessionManager = rootComponent.sessionManagerProvider.get()

        addUserIdCardViewModel = ViewModelProvider(this, viewModelFactory).get(AddUserIdCardViewModel::class.java)
        viewModel.liveData.observe(this) { folder ->
            selectedFolder = folder
            // The folder field names it.
            binding?.folderEditText?.text = folder?.title
        }
        // Only a true value pops this fragment off the back stack; false leaves the form open.
        addUserIdCardViewModel.savedState.observe(this) { saved ->
            if (saved) parentFragmentManager.popBackStack()
        }
        // The form's country and add clicks, which the folder view model passes on.
        viewModel.formClick.observe(this, IdCardFormClickObserver(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        binding = AddUserIdCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCountryFromSim(binding?.idIssCountryEditText)

        binding?.toolbar?.let { setupToolbar(it) }
        binding?.idNicknameEditText?.setOnClickListener { viewModel.nameClicked() }
        binding?.folderEditText?.setOnClickListener { viewModel.folderClicked() }
        binding?.idTypeEditText?.setOnClickListener {
            IdCardNamePickerDialog(this, viewModel, IdCardNameListener(this))
                .show(childFragmentManager, IdCardNamePickerDialog::class.java.simpleName)
        }

        // One dialog instance is shared by both buttons; each click points its date at the tapped
        // button, as day-month-year with the picker's 0-based month made 1-based.
        val materialDatePickerDialog = DatePickerDialog(requireContext())
        val showPickerFor = android.view.View.OnClickListener { button ->
            materialDatePickerDialog.setOnDateSetListener { _, year, month, day -> (button as TextView).text = "$day-${month + 1}-$year" }
            materialDatePickerDialog.show()
        }
        binding?.idIssDateButton?.setOnClickListener(showPickerFor)
        binding?.idIssCloseButton?.setOnClickListener(showPickerFor)
        binding?.idIssCountryEditText?.setOnClickListener { viewModel.idIssCountryClicked() }
        binding?.addBtn?.setOnClickListener { viewModel.addUserIdCardClicked() }
    }

    override fun onCountrySelected(country: CountryAdapter.Country) {
        bottomSheet?.dismiss()
        binding?.idIssCountryEditText?.setText(country.name)
    }

    /** Module handed to the Dagger component when this fragment is injected. */
    class InjectionModule
}
