/*
 * A sealed set of vault row kinds that share one shape: a name, a title, a subtitle, a badge flag
 * and search terms. The subclasses add nothing of their own. Only the concrete type matters, since
 * it decides the adapter's view type and icon, how the subtitle is shown and whether the subtitle
 * is searched.
 */
package app.images

/**
 * name identifies a row across list updates, visible shows or hides the row's badge rather than
 * the row, and filterItems matches searchTerms without regard to case.
 */
sealed class ListItem(
    @JvmField
    val name: String,
    @JvmField
    val title: String,
    val subtitle: String,
    val visible: Boolean,
    val searchTerms: Array<String>
) {
    class CodeItem(name: String, title: String, subtitle: String, visible: Boolean, searchTerms: Array<String>) : ListItem(name, title, subtitle, visible, searchTerms)
    class FolderItem(name: String, title: String, subtitle: String, visible: Boolean, searchTerms: Array<String>) : ListItem(name, title, subtitle, visible, searchTerms)
    class HeaderItem(name: String, title: String, subtitle: String, visible: Boolean, searchTerms: Array<String>) : ListItem(name, title, subtitle, visible, searchTerms)
    class LoginItem(name: String, title: String, subtitle: String, visible: Boolean, searchTerms: Array<String>) : ListItem(name, title, subtitle, visible, searchTerms)
    class SecureNoteItem(name: String, title: String, subtitle: String, visible: Boolean, searchTerms: Array<String>) : ListItem(name, title, subtitle, visible, searchTerms)
    class WebsiteItem(name: String, title: String, subtitle: String, visible: Boolean, searchTerms: Array<String>) : ListItem(name, title, subtitle, visible, searchTerms)
}
