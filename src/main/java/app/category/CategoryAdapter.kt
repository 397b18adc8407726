/*
 * Feeds a list of Category values to a RecyclerView through an AsyncListDiffer, which computes
 * list diffs off the main thread and holds the current list that the item count and binding read.
 * The cardLayout flag picks one view type for all rows. Card rows use HeaderItemBinding and open
 * the category on tap. List rows use CategoryBinding, show a pluralized count and pass the tapped
 * holder to onHeaderSelected. Holders look up their child views by id and throw as soon as one is
 * missing.
 */
package app.category

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.folders2.CategorySelectListener
import app.ui.layouts.CategoryBinding
import app.ui.layouts.HeaderItemBinding
import me.grantland.widget.AutofitTextView

class CategoryAdapter(
	private val cardLayout: Boolean,
	private val clickListener: CategorySelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	val differ = AsyncListDiffer(this, ItemDiffCallback())

	class ItemDiffCallback : DiffUtil.ItemCallback<Category>() {
		// Category declares no hashCode override, so this check is identity-based: a newly built
		// instance never matches an old one, even when the key is the same.
		override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean {
			return oldItem.hashCode() == newItem.hashCode()
		}

		// Compares key only, so a change in count alone is not seen as a content change.
		override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean {
			return oldItem.key == newItem.key
		}
	}

	fun submitList(list: List<Category>?) = differ.submitList(list)

	override fun getItemCount() = differ.currentList.size

	/**
	 * Every row gets the same type: onCreateViewHolder builds a card holder for 1 and a list
	 * holder for 0.
	 */
	override fun getItemViewType(position: Int): Int {
		return if (cardLayout) {
			1
		} else {
			0
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val i = differ.currentList[position]
		when (holder) {
			is CategoryViewHolder -> with(holder.binding) {
				val ctx = root.context
				// Suffix passed with the count to the format string; for example, count 1 gives ""
				// and count 3 gives "s".
				val plural = if (i.count == 1) "" else "s"
				icon.setImageResource(i.iconRes)
				label.text = ctx.getString(i.labelRes)
				count.text = String.format(root.context.getString(2131952315), i.count, plural)
				holder.itemView.setOnClickListener {
					clickListener.onHeaderSelected(holder, i)
				}
			}
			is CardViewHolder -> with(holder.binding) {
				val ctx = root.context
				icon.setImageResource(i.iconRes)
				description.text = ctx.getString(i.labelRes)
				holder.itemView.setOnClickListener {
					clickListener.openCategory(i)
				}
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val listener = clickListener
		when (viewType) {
			1 ->  {
				val view = LayoutInflater.from(parent.context).inflate(2131492958, parent, false)
				val layout = view as ConstraintLayout
				// Id reported when a required child view is absent
				var missingId = 2131296659
				// Each successful lookup moves missingId to the next id, so the exception names
				// the first child view that is absent.
				val icon = ViewBindings.findChildViewById<ImageView>(view, 2131296659)
				if (icon != null) {
					missingId = 2131296661
					val description = ViewBindings.findChildViewById<AutofitTextView>(view, 2131296661)
					if (description != null) {
						val binding = HeaderItemBinding(layout, icon, description)
						return CardViewHolder(binding, layout, listener)
					}
				}
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
			}
			else -> {
				val view = LayoutInflater.from(parent.context).inflate(2131492927, parent, false)
				// Id reported when a required child view is absent
				var missingId = 2131296656
				val count = ViewBindings.findChildViewById<TextView>(view, 2131296656)
				if (count != null) {
					missingId = 2131296658
					val icon = ViewBindings.findChildViewById<ImageView>(view, 2131296658)
					if (icon != null) {
						missingId = 2131296660
						val label = ViewBindings.findChildViewById<AutofitTextView>(view, 2131296660)
						if (label != null) {
							val layout = view as ConstraintLayout
							val binding = CategoryBinding(layout, count, icon, label)
							return CategoryViewHolder(binding, layout, listener)
						}
					}
				}
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
			}
		}

	}

}
