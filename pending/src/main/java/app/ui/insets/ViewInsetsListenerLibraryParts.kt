package app.ui.insets

import android.view.View
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import java.util.Objects
import s0.B_2
import s0.s0_2

/**
 * Library code that the optimizer merged into ViewInsetsListener (ViewInsetsListener.kt): the
 * window-insets listeners of Material's CollapsingToolbarLayout (kind 0) and BaseTransientBottomBar
 * (any other kind). Not the app's code; nothing calls it.
 */
class ViewInsetsListenerLibraryParts(@JvmField val target: Any, @JvmField val kind: Int) : B_2 {

    override fun b(
        view: View,
        insets: s0_2,
    ): s0_2 {
        when (kind) {
            0 -> {
                val layout = target as CollapsingToolbarLayout
                val newInsets = if (layout.fitsSystemWindows) insets else null
                // Relayout happens only when the kept value changes. It is null unless the layout
                // fits system windows.
                if (!Objects.equals(layout.V, newInsets)) {
                    layout.V = newInsets
                    layout.requestLayout()
                }

                // Consume the system window insets
                return insets.a.c()
            }

            else -> {
                val firstInset = insets.a()
                val bar = target as BaseTransientBottomBar<*>
                bar.m = firstInset
                bar.n = insets.b()
                bar.o = insets.c()
                bar.f()

                // Unlike the kind 0 branch, this one passes insets on unconsumed.
                return insets
            }
        }
    }
}
