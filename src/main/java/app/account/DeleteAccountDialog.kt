/*
 * A bottom sheet that shows an avatar and a button, and reports a press to its deleteHandler
 * through DeleteClickListener. The caller must set deleteHandler, imageLoader and imageUrl before
 * show(). onCreateView builds the binding by hand, then onViewCreated uses these fields to load
 * the avatar and hook up the button.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.common.ImageLoader
import app.ui.layouts.CoordinatorButtonBinding
import androidx.viewbinding.ViewBindings
import co.valrifen.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.hdodenhof.circleimageview.CircleImageView

internal class DeleteAccountDialog : BottomSheetDialogFragment() {

    var binding: CoordinatorButtonBinding? = null
    /**
     * Must be assigned before the button is pressed; reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deleteHandler: DeleteConfirmListener
    lateinit var imageLoader: ImageLoader
    lateinit var imageUrl: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_account_delete_screen, container, false)
        // id of the view currently looked up, reported if it is missing
        var id = R.id.button
        val button = ViewBindings.findChildViewById<Button>(view, R.id.button)
        if (button != null) {
            // Switched before the avatar lookup, so when the button exists but the avatar is
            // missing, the exception names the avatar.
            id = R.id.avatar
            val avatar = ViewBindings.findChildViewById<CircleImageView>(view, R.id.avatar)
            if (avatar != null) {
                // The layout's root must be a CoordinatorLayout; any other root fails this cast.
                val layout = view as CoordinatorLayout
                binding = CoordinatorButtonBinding(layout, button, avatar)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A sheet the fragment manager recreates has none of the three fields: it closes.
        if (!::imageLoader.isInitialized) { dismiss(); return }
        // onCreateView either sets binding or throws, so these safe calls only guard the nullable
        // type.
        binding?.avatar?.let {
            imageLoader.displayImageSized(imageUrl, R.drawable.ic_default_avatar, it) }
        binding?.button?.setOnClickListener(DeleteClickListener(this))
    }

    /**
     * Defines a delete confirmation handler which fires when delete is clicked in the bottom sheet
     */
    interface DeleteConfirmListener {
        fun onConfirm(dialog: BottomSheetDialogFragment)
    }
}
