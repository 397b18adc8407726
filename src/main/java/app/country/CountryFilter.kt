package app.country

import android.widget.Filter

/**
 * Filter implementation for filtering the country list based on search text.
 */
class CountryFilter(
    private val adapter: CountryAdapter
) : Filter() {

    /**
     * Returns empty results; nothing here reads them.
     */
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // No-op: actual filtering is done in publishResults
        return FilterResults()
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // A null constraint becomes the text "null" through Kotlin's toString on a nullable.
        val query = constraint.toString()
        adapter.filterCountries(query)
    }
}
