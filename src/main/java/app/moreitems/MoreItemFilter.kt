package app.moreitems

import android.widget.Filter

/**
 * The real filtering happens in publishResults, which hands the query text to the adapter.
 */
class MoreItemFilter(val moreItemAdapter: MoreItemAdapter): Filter(){
    override fun performFiltering(query: CharSequence?): FilterResults {
        return FilterResults()
    }

    /**
     * Kotlin turns a null query into the text "null" here.
     */
    override fun publishResults(query: CharSequence?, results: FilterResults?) {
        // Publish the results of the filtering to the UI on the main thread
        moreItemAdapter.filterItems(query.toString())
    }
}
