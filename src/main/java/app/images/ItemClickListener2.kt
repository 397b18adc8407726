/*
 * Callback through which a list row reports the ListItem the user tapped.
 */
package app.images

interface ItemClickListener2 {
    fun onItemClick(item: ListItem)
}
