/*
 * Holds a card-row binding and listener; CategoryAdapter creates it for view type 1, where a tap
 * calls openCategory.
 */
package app.category

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.folders2.CategorySelectListener
import app.ui.layouts.HeaderItemBinding

class CardViewHolder(
	val binding: HeaderItemBinding,
	view: ConstraintLayout,
	val clickListener: CategorySelectListener) : RecyclerView.ViewHolder(view)
