/*
 * Function object that appends each string it receives to the given list.
 */
package filewalk

class ListCollector(private val list: ArrayList<String>) : (String) -> Unit {
    override fun invoke(string: String): Unit {
        list.add(string)
    }
}
