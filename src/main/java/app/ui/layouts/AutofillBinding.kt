package app.ui.layouts

import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout autofill_setting (the autofill settings screen); AutofillFragment looks the views up. */
class AutofillBinding(
    private val rootView: ConstraintLayout,
    @JvmField val button: Button,
    @JvmField val actionButton: Button,
    @JvmField val toggle: SwitchCompat
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
