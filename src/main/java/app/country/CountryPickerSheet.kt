/*
 * Shows every ISO country, named in the default locale and sorted by that name, in a searchable
 * bottom sheet list. onCreate builds the CountryAdapter around the listener. onViewCreated then
 * fills the adapter's two lists and wires the search field, whose SearchTextWatcher calls
 * filterCountries on each change; a tapped row goes to the listener. Without a listener the sheet
 * dismisses itself and skips this setup.
 */
package app.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.layouts.CountryPickerBinding
import co.valrifen.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList
import java.util.Locale
import java.util.TreeMap

/**
 * Bottom sheet fragment for selecting a country.
 * Displays a searchable list of countries with flag icons.
 */
class CountryPickerSheet(
    private val countryListener: CountryAdapter.CountryListener? = null
) : BottomSheetDialogFragment() {

    private var binding: CountryPickerBinding? = null
    lateinit var countryAdapter: CountryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
        // A sheet the fragment manager recreates has no listener: it closes.
        if (countryListener == null) { dismiss(); return }
        // Created before any view exists, so the RecyclerView and the search watcher set up in
        // onViewCreated find it ready.
        countryAdapter = CountryAdapter(countryListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.country_picker, container, false)
        binding = CountryPickerBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no listener, onCreate returned before assigning countryAdapter, so reading it below
        // would throw.
        if (countryListener == null) return
        // TreeMap orders the display names by plain String order, which is case-sensitive and not
        // locale-aware; two codes with the same display name leave only the later one.
        val countryMap = TreeMap<String, String>()
        val isoCountries = Locale.getISOCountries()
        val isoList = ArrayList(isoCountries.asList())

        val countries = ArrayList<CountryAdapter.Country>()

        // Build a sorted map of display name -> ISO code
        for (isoCode in isoList) {
            val locale = Locale("", isoCode)
            countryMap[locale.displayCountry] = isoCode
        }
        // isoList now holds the codes reordered by display name.
        isoList.clear()
        isoList.addAll(countryMap.values)

        // Convert to Country objects
        for (isoCode in isoList) {
            val locale = Locale("", isoCode)
            val displayName = locale.displayCountry
            countries.add(CountryAdapter.Country(displayName, isoCode))
        }

        // Add Kosovo manually
        countries.add(CountryAdapter.Country("Kosovo", "XK"))

        // Setup RecyclerView
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.adapter = countryAdapter
            val layoutManager = LinearLayoutManager(requireContext())
            recyclerView.setLayoutManager(layoutManager)
        }

        // Populate adapter
        countryAdapter.filteredCountries = countries.toList()
        // filterCountries replaces only filteredCountries, so allCountries stays the full source
        // for every later search.
        countryAdapter.allCountries = countries.toList()

        // Setup button
        binding?.button?.setOnClickListener(SheetButtonListener(this))

        // Setup search input
        binding?.searchInput?.addTextChangedListener(SearchTextWatcher(this))
    }
}
