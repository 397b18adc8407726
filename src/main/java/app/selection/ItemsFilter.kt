/*
 * Filter whose publishResults hands the constraint text to the adapter's filterItems with false,
 * leaving the filtering itself to the adapter.
 */
package app.selection

import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import app.model.CreditCard

class ItemsFilter<T : CreditCard, S : RecyclerView.ViewHolder>(private val adapter: ItemsAdapter<T, S>) :
    Filter() {
    override fun performFiltering(constraint: CharSequence): FilterResults {
        return FilterResults()
    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        this.adapter.filterItems(constraint.toString(), false)
    }
}
