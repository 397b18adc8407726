package app.databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of layout item_list_fragment (the autofill login list); ItemListFragment looks the views up. */
class ItemListFragmentBinding(
    private val rootView: LinearLayout,
    val recyclerView: RecyclerView,
    val contentLayout: LinearLayout,
    val loadingLayout: FrameLayout,
    val toolbar: Toolbar,
    val titleView: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
