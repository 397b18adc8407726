package app.country

import androidx.core.content.ContextCompat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.ui.layouts.CountryItemBinding
import co.valrifen.android.R
import util.time.FlagResolver
import java.util.Locale

/**
 * Adapter for the country RecyclerView with filtering support.
 */
class CountryAdapter(
    private val countryListener: CountryListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Full, unfiltered list; filterCountries always searches this list, never the filtered one.
     */
    var allCountries: List<Country> = mutableListOf()
    /**
     * Backs every row position; getItemCount and onBindViewHolder index this list, so the two must
     * be replaced together with a notify call.
     */
    var filteredCountries: List<Country> = mutableListOf()

    /**
     * Interface for country selection callbacks.
     */
    interface CountryListener {
        fun onCountrySelected(country: Country)
    }

    /**
     * Represents a country with its display name and ISO code.
     */
    data class Country(
        val name: String,
        val iso: String
    )

    /**
     * ViewHolder for country items.
     */
    class CountryViewHolder(
        val listener: CountryListener,
        val binding: CountryItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = filteredCountries.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns CountryViewHolder.
        val countryHolder = holder as CountryViewHolder
        val country = filteredCountries[position]
        val binding = countryHolder.binding

        val ctx = binding.root.context
        val flag = ContextCompat.getDrawable(ctx, FlagResolver.getFlagResId(ctx, country.iso))

        binding.flag.setImageDrawable(flag)
        binding.name.text = country.name
        // Set on every bind so a recycled row reports the country it shows now, not the one it was
        // first bound to.
        binding.root.setOnClickListener { countryHolder.listener.onCountrySelected(country) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.country_item, parent, false)

        val binding = CountryItemBinding.bind(view)
        return CountryViewHolder(countryListener, binding)
    }

    /**
     * Filters the country list based on the user's search text.
     * Matches against both country name and ISO code.
     */
    fun filterCountries(searchText: String) {
        val filtered = mutableListOf<Country>()

        // When searchText is empty, every country is kept; an empty allCountries gives an
        // empty list either way.
        if (searchText.isEmpty()) {
            filtered.addAll(allCountries)
        } else {
            // Query and fields are lowercased with the same default locale, so "de" matches both
            // "Germany"'s "DE" code and lowercase names.
            val lowerSearch = searchText.lowercase(Locale.getDefault())
            for (country in allCountries) {
                if (country.name.lowercase(Locale.getDefault()).contains(lowerSearch, ignoreCase = false)
                    || country.iso.lowercase(Locale.getDefault()).contains(lowerSearch, ignoreCase = false)
                ) {
                    filtered.add(country)
                }
            }
        }

        // A fresh list replaces the old one, so positions change wholesale and every row is
        // redrawn.
        filteredCountries = filtered
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = CountryFilter(this)
}
