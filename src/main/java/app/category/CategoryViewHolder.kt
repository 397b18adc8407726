/*
 * Holds a list-row binding and listener; CategoryAdapter creates it for view type 0 and reports
 * taps through onHeaderSelected.
 */
package app.category

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.folders2.CategorySelectListener
import app.ui.layouts.CategoryBinding

class CategoryViewHolder(
	val binding: CategoryBinding,
	view: ConstraintLayout,
	val clickListener: CategorySelectListener) : RecyclerView.ViewHolder(view)
