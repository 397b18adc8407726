package app.ui.insets

import android.view.View
import app.common.AppLogger
import app.core.util.LogTags
import app.items.ItemsViewModel
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import fb.c_2
import java.util.Objects
import s0.B_2
import s0.s0_2

/**
 * kind picks the branch in b: 0 needs a CollapsingToolbarLayout target and any other value a
 * BaseTransientBottomBar. accept needs an ItemsViewModel.
 */
class ViewInsetsListener(@JvmField val target: Any, @JvmField val kind: Int) :
    B_2, c_2<Throwable> {
    override fun accept(error: Throwable) {
        val instance = target as ItemsViewModel
        instance.busyState.k(false)
        AppLogger.logException("${LogTags.tagOf(instance)}::onRequestUserItem", error)
    }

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
