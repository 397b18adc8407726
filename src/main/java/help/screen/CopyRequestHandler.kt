/*
 * Sends each search query to the adapter's filterItems; nothing happens while the adapter is null.
 */
package help.screen

class CopyRequestHandler(private val fragment: HelpOptionsFragment) : (String) -> Unit
{
	override fun invoke(query: String)
	{
		fragment.adapter?.filterItems(query)
	}
}
