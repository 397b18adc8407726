/*
 * Renders a loaded ItemRecord into the fragment's views: it picks an OS icon and background from
 * previewUrl, tints a badge with the color string in parentId, and shows thumbnailUrl as the
 * device name. It runs as the observer of the view model's peripheral LiveData, so each new record
 * redraws the header.
 */
package app.peripheral

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import android.graphics.Color
import android.graphics.PorterDuff
import app.model.ItemRecord

class OsIconUpdater(private val fragment: PeripheralFragment) : (ItemRecord) -> Unit {

    override fun invoke(peripheral: ItemRecord) {
        val os = peripheral.previewUrl
        val color = peripheral.parentId
        val context = fragment.requireContext()
        // Only the Mac check ignores case; the Windows and Linux checks are case-sensitive
        // prefixes, so "windows 10" falls through to the default icon while "MAC OS" matches here.
        if (os.equals("Mac OS", ignoreCase = true)) {
            fragment.binding?.osIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    2131231055
                )
            )
            fragment.binding?.osBackground?.background = ContextCompat.getDrawable(
                context,
                2131231053
            )
        } else if (os.startsWith("Windows")) {
            fragment.binding?.osIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    2131231172
                )
            )
            fragment.binding?.osBackground?.background = ContextCompat.getDrawable(
                context,
                2131231170
            )
        } else if (os.startsWith("Linux")) {
            fragment.binding?.osIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    2131231039
                )
            )
            fragment.binding?.osBackground?.background = ContextCompat.getDrawable(
                context,
                2131231038
            )
        } else {
            fragment.binding?.osIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    2131230913
                )
            )
            fragment.binding?.osBackground?.background = ContextCompat.getDrawable(
                context,
                2131230912
            )
        }

        fragment.binding?.colorIcon?.run {
            // Color.parseColor throws IllegalArgumentException when parentId is not a color string
            // such as "#RRGGBB", which aborts this observer call.
            val backgroundImage = ContextCompat.getDrawable(context, 2131230874)

            backgroundImage?.let { drawable ->
                DrawableCompat.setTint(
                    drawable, Color.parseColor(
                        color
                    )
                )
                // SRC_IN keeps the drawable's alpha shape and replaces its visible pixels with the
                // tint color.
                DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN)
            }


            setImageDrawable(backgroundImage)
        }
        // Both the stored name and the text field take thumbnailUrl, so the two start out equal.
        fragment.deviceName = peripheral.thumbnailUrl
        fragment.binding?.deviceNameText?.setText(peripheral.thumbnailUrl)
    }

}
