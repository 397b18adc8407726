/*
 * RecyclerView adapter for the account list. Lists enter through differ, and its current list also
 * gives the item count and the item bound at each position. onCreateViewHolder inflates a row and
 * gives it the image loader and selection listener. onBindViewHolder fills the row, posts an image
 * task and sends clicks back through AccountClickListener to that listener.
 */
package addaccount2

import androidx.core.content.ContextCompat

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.ui.layouts.AccountItemBinding
import co.valrifen.android.R

internal class AddAccountsAdapter(
    private val imageLoader: ImageLoader,
    private val listener: AccountSelectListener
) :
    RecyclerView.Adapter<AddAccountsAdapter.AccountViewHolder>() {

    /**
     * Belongs to this adapter: submitList compares the new list with the old one using
     * AccountDiffCallback and notifies this adapter of the changes.
     */
    val differ = AsyncListDiffer(this, AccountDiffCallback())

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val item = differ.currentList[position]
        val binding = holder.binding
        val context: Context = binding.root.getContext()
        binding.getRoot().setBackgroundTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.card_background_light
                )
            )
        )
        binding.name.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorPrimary
            )
        )
        binding.detail.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorPrimary
            )
        )
        val initials = item.name
        // The image task is posted to the image view's queue, so it runs after this bind returns,
        // not inside it.
        binding.image.post(LoadAccountImage(initials, holder, binding.image))
        binding.name.text = initials
        binding.detail.text = item.detail
        // A new listener for each bind ties the click to this item; kind 0 is the branch that
        // calls listener.onItemClick.
        binding.root.setOnClickListener(AccountClickListener(holder, item, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding = AccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountViewHolder(
            binding, imageLoader,
            listener
        )
    }

    /**
     * Keeps the row binding, loader and listener together, so per-row code such as
     * AccountClickListener reaches them through the holder.
     */
    internal class AccountViewHolder(
        val binding: AccountItemBinding,
        val imageLoader: ImageLoader,
        val listener: AccountSelectListener
    ) : RecyclerView.ViewHolder(binding.root)

    internal interface AccountSelectListener {
        fun onItemClick(item: AccountItem)
    }
}
