/*
 * Shows a bottom sheet with a three-column grid of six fixed categories. The list is built in
 * onCreate, the view is inflated in onCreateView, and the grid is wired in onViewCreated, which
 * relies on that order. A tapped category closes the sheet and is passed to a
 * CategoryChangeListener, taken from the host in onAttach. Showing and dismissing both go through
 * variants that allow state loss.
 */
package app.main.actions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.folders2.CategoryChangeListener
import app.folders2.CategorySelectListener
import app.category.Category
import app.category.CategoryAdapter
import co.valrifen.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.layouts.DialogCategoriesBinding

class CategoryDialogFragment : BottomSheetDialogFragment(), CategorySelectListener {

  /**
   * Null until onCreateView runs; the non-null assertions in onViewCreated depend on the view
   * being inflated first.
   */
  var binding: DialogCategoriesBinding? = null
  lateinit var categoryAdapter: CategoryAdapter

  /**
   * Picked up in onAttach only when the host context implements CategoryChangeListener; while it
   * stays null, selections close the sheet and go nowhere else.
   */
  var listener: CategoryChangeListener? = null

  override fun show(manager: FragmentManager, tag: String?) {
    // Uses commitAllowingStateLoss, so showing after the host saved its state does not throw; such
    // a sheet may not be restored later.
    manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is CategoryChangeListener) {
      listener = context
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

    // This fragment is passed as the adapter's selection callback, which makes onCategorySelected
    // the entry point for taps.
    categoryAdapter = CategoryAdapter(true, this)
    // List order is grid order, filled three per row, so these six entries make two rows. Each one
    // is built with 0.
    categoryAdapter.differ.submitList(
        listOf(
            Category.Password(0),
            Category.CreditCard(0),
            Category.Note(0),
            Category.Identity(0),
            Category.TwoFa(0),
            Category.IdCard(0),
        ),
    )
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = DialogCategoriesBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onCategorySelected(category: Category) {
    // The sheet is closed before the listener runs, so the listener can open other UI without this
    // sheet on top.
    dismissAllowingStateLoss()
    listener?.onCategoryChanged(category)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding!!.addDialogCategoriesRecylerview.apply {
      layoutManager = GridLayoutManager(requireContext(), 3)
      adapter = categoryAdapter
    }

    // The close button is optional in the binding; if it is absent, the sheet can still be closed
    // by other means.
    binding!!.closeButton?.setOnClickListener { dismiss() }
  }

  /**
   * Every dismiss, including the close button's, is sent to the state-loss-allowing variant so it
   * cannot throw after state is saved.
   */
  override fun dismiss() {
    dismissAllowingStateLoss()
  }
}
