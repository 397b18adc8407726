package folder.select

import androidx.lifecycle.Observer

/** Shows the folder lookup's failure on the screen that asked for it. */
class MainController(private val fragment: BaseSelectFolderFragment) : Observer<Throwable> {
    override fun onChanged(value: Throwable) {
        fragment.handleError(value)
    }
}
