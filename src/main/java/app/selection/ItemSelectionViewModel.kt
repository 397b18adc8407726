package app.selection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.UserItem
import com.selrovel.core.utils.casbin.CasbinManager
import java.util.LinkedHashSet
import javax.inject.Inject

/**
 * Holds per-feature item selection state.
 *
 * Responsibilities:
 * - Apply casbin permission filter before adding to selection
 * - Expose [selectedUuids] so the fragment can hand it to the adapter when the selection changes
 */
class ItemSelectionViewModel @Inject constructor(private val casbinManager: CasbinManager) :
    ViewModel() {
    /**
     * Keeps insertion order and holds no duplicates, so each uuid counts once.
     */
    val selectedUuids = LinkedHashSet<String>()
    val selectionActive = MutableLiveData(false)

    /**
     * Attempt to toggle selection for a list item.
     *
     * Returns a pair of (changed, alreadySelected):
     *  - Pair(false, _) → no permission, skip selection handler
     *  - Pair(true, false) → item was just added
     *  - Pair(true, true) → item was just removed
     */
    fun toggleSelection(userItem: UserItem): Pair<Boolean, Boolean> {
        val uuid = userItem.uuid
        val alreadySelected = uuid in selectedUuids
        val folder = userItem.folderItem
        // Permission is checked against the item's folder, not the item itself.
        return if (casbinManager.isAllowed(folder)) {
            if (alreadySelected) {
                selectedUuids.remove(uuid)
            } else {
                selectedUuids.add(uuid)
            }
            // True exactly while at least one uuid is selected. Setting a LiveData value this way
            // needs the main thread.
            selectionActive.value = selectedUuids.isNotEmpty()
            Pair(true, alreadySelected)
        } else {
            // A denied toggle leaves both the set and selectionActive untouched.
            Pair(false, alreadySelected)
        }
    }
}
