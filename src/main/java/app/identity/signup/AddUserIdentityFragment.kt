/*
 * A screen for entering a user identity and saving it into a chosen folder. onCreate injects
 * dependencies, gets the view model, and starts observing the folder selection and the save
 * result. onViewCreated wires each button to a listener object that receives this fragment. Those
 * listeners read binding, addUserIdentityViewModel and selectedFolder from the fragment directly.
 * selectedFolder is only assigned once the folder observer has fired.
 */
package app.identity.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.country.CountryAdapter
import app.country.CountryPickerSheet
import folder.select.BaseSelectFolderFragment
import app.model.FolderItem
import app.ui.ActionClickListener
import app.ui.IdCardClickListener
import app.ui.layouts.AddUserIdentityBinding
import co.valrifen.android.MykiApp
import co.valrifen.android.R

class AddUserIdentityFragment : BaseSelectFolderFragment(), CountryAdapter.CountryListener {

    /**
     * Internal rather than private so the listener classes in this module can reach the view model
     * and the chosen folder.
     */
    internal lateinit var addUserIdentityViewModel: AddUserIdentityViewModel
    internal lateinit var selectedFolder: FolderItem

    /**
     * Public, nullable fields so the listeners can read them; binding stays null until
     * onCreateView inflates the layout.
     */
    @JvmField var binding: AddUserIdentityBinding? = null
    @JvmField var bottomSheet: CountryPickerSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireContext().applicationContext as MykiApp).component
            .plus(ViewComponentModule())
            .inject(this)

        // Scoped to this fragment, so the same view model instance is returned again after a
        // configuration change.
        addUserIdentityViewModel =
                ViewModelProvider(this, viewModelFactory).get(AddUserIdentityViewModel::class.java)

        selectFolderViewModel.selectedFolder
                .observe(this) { folder ->
                    selectedFolder = folder
                    // The folder field names it.
                    binding?.idCardButton?.text = folder.title
                }

        // The success handler posts true, which closes this screen (back to the one that opened it).
        addUserIdentityViewModel.saveResult
                .observe(this) { saved -> if (saved == true) dismiss() }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = AddUserIdentityBinding.inflate(inflater, container, false)
        // The non-null assertion cannot fail here because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCountry(binding?.country)
        binding?.toolbar?.let { setupToolbar(it) }

        binding?.idCardButton?.setOnClickListener(IdCardClickListener(this, 1))
        binding?.actionButton?.setOnClickListener(ActionClickListener(this, 1))
        binding?.saveButton?.setOnClickListener(SaveIdentityClickListener(this))
        binding?.genderButton?.setOnClickListener(GenderClickListener(this))
        binding?.titleButton?.setOnClickListener(TitleClickListener(this))
        binding?.countryButton?.setOnClickListener(CountryClickListener(this))

        // Preselects the title field with the first entry of the string array.
        binding?.title?.text = resources.getStringArray(R.array.in_card_verification_text_array)[0]
    }

    /**
     * Picking a country closes the picker sheet, if one is shown, and writes the country name into
     * the form.
     */
    override fun onCountrySelected(country: CountryAdapter.Country) {
        bottomSheet?.dismiss()
        binding?.country?.text = country.name
    }

    class ViewComponentModule
}
