package tracking

import android.view.View
import com.datadog.android.rum.tracking.InteractionPredicate

/**
 * Names the views that RUM records as tapped: the view's content description, else its id name;
 * a view with neither keeps the default name (null).
 */
class AppInteractionPredicate : InteractionPredicate {

    override fun getTargetName(target: Any): String? {
        val view = target as? View ?: return null
        view.contentDescription?.let { return it.toString() }
        if (view.id == View.NO_ID) return null
        return try {
            view.resources.getResourceEntryName(view.id)
        } catch (e: Exception) {
            null
        }
    }
}
