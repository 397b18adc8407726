/*
 * Holds a row's inflated binding and the click listener, which onBindViewHolder fills and wires
 * up.
 */
package app.moreitems

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.layouts.MoreItemBinding

class MoreItemViewHolder(
    layout: ConstraintLayout,
    val binding: MoreItemBinding,
    val moreItemClickListener: MoreItemClickListener
) : RecyclerView.ViewHolder(layout)
