/*
 * Adapts the country names to a spinner using the platform simple spinner item layout. Only
 * getView is overridden, so only the item shown in the closed spinner gets 12sp text in the
 * primary icon color. Dropdown rows keep the default style.
 */
package app.signup2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import co.valrifen.android.R
import com.selrovel.signup.ui.verify.VerifyFragment

class RegionSpinnerAdapter(
    fragment: VerifyFragment,
    context: Context,
    countries: Array<String>
) : ArrayAdapter<CharSequence>(
    context,
    android.R.layout.simple_spinner_item,
    countries
) {
    /**
     * Kept so its resources can supply the item text color.
     */
    val fragment: VerifyFragment

    init {
        this.fragment = fragment
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = super.getView(position, convertView, parent)
        // Both restyles are skipped when the returned view isn't a TextView.
        if (view is TextView) {
            (view as TextView).textSize = 12.0f
        }
        if (view is TextView) {
            // A null theme resolves the color without theme attributes.
            val color = ResourcesCompat.getColor(
                this.fragment.getResources(), R.color.fds_color_icon_primary, null
            )
            (view as TextView).setTextColor(color)
        }
        return view
    }
}
