package common

import android.view.View
import co.valrifen.android.base.ui.BaseBottomDialog
import co.valrifen.android.base.ui.ImageChooserDialog

// The buttons of the bottom sheets in co.valrifen.android.base.ui: each one closes its sheet.

/** BaseBottomDialog's top button. */
class TopButtonClickListener(private val kind: Int, private val dialog: BaseBottomDialog) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}

/** BaseBottomDialog's bottom button. */
class BottomButtonClickListener(private val dialog: BaseBottomDialog) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}

/** ImageChooserDialog's search-web choice. */
class SearchWebClickListener(private val kind: Int, private val dialog: ImageChooserDialog) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}

/** ImageChooserDialog's take-photo choice. */
class TakePhotoClickListener(private val kind: Int, private val dialog: ImageChooserDialog) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}

/** ImageChooserDialog's gallery choice. */
class ChooseGalleryClickListener(private val dialog: ImageChooserDialog) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}
