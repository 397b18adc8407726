/*
 * Binds contact records into id-card rows of a RecyclerView and filters them by text.
 * onBindViewHolder fills the nickname, suffix, issue and expiry labels and a flag image from each
 * contact, then marks the row selected by checking the parent's selectedUuids. filterItems keeps
 * contacts from the full items list whose idName or account nickname matches, and hands them to
 * the differ. IdCardViewHolder holds the row binding and switches the selection mark and
 * background colour.
 */
package app.idcards

import app.common.TextHelpers
import app.model.Contact
import app.model.LinkedAccount
import app.selection.ItemsAdapter
import app.ui.layouts.IdCardItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.valrifen.android.R
import util.time.FlagResolver
import java.util.Locale

class IdCardsAdapter constructor(itemsClickListener: ItemsAdapter.ItemClickListener, readOnly: Boolean): ItemsAdapter<Contact, RecyclerView.ViewHolder>(itemsClickListener, readOnly) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.id_card_item, parent, false)
        return IdCardViewHolder(IdCardItemBinding.bind(view))
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var holder = holder
        holder = holder as IdCardViewHolder
        super.onBindViewHolder(holder, position)
        val data = currentItems.get(position) as Contact
        // select is true when the contact's rawUuid is not among the selected ids, which matches
        // applySelection's inverted meaning.
        val select = !selectedUuids.contains(data.rawUuid)
        val binding = holder.binding
        val context = binding.getRoot().getContext()
        val linkedAccount = data.account
        if (linkedAccount != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so the status icon shows only for hidden
            // accounts.
            binding.statusIcon.setVisibility(if (linkedAccount.hidden) 0 else 8)
            binding.nickname.setText(linkedAccount.nickname)
            binding.suffix.setText(data.suffix)
            val folderItem = linkedAccount.folderItem
            // The avatar shows only when the account has a folder item that is not pinned. Without
            // an account, none of these views are touched.
            binding!!.avatar.setVisibility(if (folderItem != null && !folderItem.pinned) 0 else 8)
        }

        // Labels are set only when the text is present, for example label "A1" becomes "ISS. A1".
        // Locale.ENGLISH keeps the formatting independent of the device locale.
        if (TextHelpers.isNotBlank(data.label)) { binding.issue.setText(String.format(Locale.ENGLISH, "ISS. %s", data.label))
        }

        if (TextHelpers.isNotBlank(data.summary)) {
            binding!!.expiry.setText(String.format(Locale.ENGLISH, "EXP. %s", data.summary))
        }

        var flag: String? = data.title

        // Fall back to the country code when no flag name is set
        if (TextHelpers.isBlank(flag)) {
            flag = TextHelpers.getCountryCode(data.subtitle)
        }

        if (TextHelpers.isNotBlank(flag)) {
            // FlagResolver gives a drawable resource id. A null or 0 result means no match and
            // leaves the image as it is.
            val iconRes = if (flag != null) FlagResolver.resolve(context, flag) else null
            if (iconRes != null && iconRes != 0) {
                binding.flag.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
            }
        }

        holder.applySelection(select)
    }


    /**
     * Matching ignores case. A contact is kept if idName contains the text, or else if its account
     * nickname does. Empty text keeps every item.
     */
    public override fun filterItems(text: CharSequence, option: Boolean): Int {
        val list: MutableList<Contact> = ArrayList<Contact>()
        // Filtering always starts from items rather than the shown list, so narrowing the text and
        // then widening it brings rows back.
        for (uuidItem in items) {
            if (uuidItem.idName.contains(text, true)) {
                list.add(uuidItem)
            } else {
                val account: LinkedAccount? = uuidItem.account
                if (account != null) {
                    val nickname = account.nickname
                    if (nickname != null) {
                        if (nickname.contains(text, true)) {
                            list.add(uuidItem)
                        }
                    }
                }
            }
        }
        differ.submitList(list.toMutableList())
        return currentItems.size
    }

    /**
     * Keeps the row's binding so onBindViewHolder can reach its views directly.
     */
    class IdCardViewHolder constructor(binding: IdCardItemBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        val binding: IdCardItemBinding

        init {
            this.binding = binding
        }

        // value is true for rows that are not selected
        fun applySelection(value: Boolean) {
            val binding = binding
            // A selected row shows the check mark on the card_secondary colour, and other rows
            // hide it on primary.
            if (!value) {
                binding.selected.setVisibility(0)
                itemView.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.card_secondary))
            } else {
                binding.selected.setVisibility(8)
                itemView.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.primary))
            }
        }
    }
}
