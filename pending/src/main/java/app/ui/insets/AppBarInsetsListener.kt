/*
 * Serves two unrelated roles, chosen by what source holds: apply casts it to ItemsViewModel and
 * wraps a RestoreUserCommand for the given string in b_2, while b casts it to AppBarLayout and
 * records window insets.
 */
package app.ui.insets

import android.view.View
import app.backup.RestoreUserCommand
import app.items.ItemsViewModel
import com.google.android.material.appbar.AppBarLayout
import fb.e_2
import java.util.Objects
import kb.b_2
import s0.B_2
import s0.s0_2

class AppBarInsetsListener(@JvmField val source: Any) : B_2,
    e_2<String, Any> {
    override fun apply(value: String): Any {
        val itemsViewModelOwner = source as ItemsViewModel
        val updateLogItemUseCase = itemsViewModelOwner.updateLogItemUseCase
        return b_2(RestoreUserCommand(updateLogItemUseCase, value))
    }

    override fun b(
        view: View,
        insets: s0_2,
    ): s0_2 {
        val appBarLayout = source as AppBarLayout
        // Only keep the insets while the layout fits system windows
        val newInsets = if (appBarLayout.fitsSystemWindows) insets else null
        // Objects.equals treats two nulls as equal, so repeated calls with fitsSystemWindows off
        // trigger no relayout.
        if (!Objects.equals(appBarLayout.i, newInsets)) {
            appBarLayout.i = newInsets
            appBarLayout.setWillNotDraw(!(appBarLayout.Q != null && appBarLayout.topInset > 0))
            appBarLayout.requestLayout()
        }
        return insets
    }
}
