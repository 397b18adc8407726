package clicks

import accesscheck.nav.AccessCheckClickHandler
import android.view.View

/**
 * The header's add button (kind 1): the name the main screen calls AccessCheckClickHandler's
 * MainActivity kind by, which opens the add-item type picker at most once a second.
 */
class HeaderIconClickListener(target: Any, kind: Int) :
    View.OnClickListener by AccessCheckClickHandler(kind, target)
