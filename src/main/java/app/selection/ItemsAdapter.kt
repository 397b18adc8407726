/*
 * Base list adapter for the item screens. Rows are read from the differ's current list, and each
 * bind attaches click and long-click listeners that resolve the row's UserItem and pass taps to
 * handleItemClick. That method asks the screen's ItemsAdapterListener what to do. When the answer
 * allows it and the adapter is not read-only, it redraws the tapped holder with the returned
 * state. Text filtering goes through ItemsFilter to the subclass's filterItems.
 */
package app.selection

import accounts.AccountsAdapter
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import creditcards.CreditCardsAdapter
import app.identities.IdentitiesAdapter
import app.idcards.IdCardsAdapter
import app.model.CreditCard
import twofas.TwofasAdapter
import app.usernote.NotesAdapter
import com.selrovel.core.data.local.database.entities.UserAccount
import com.selrovel.core.data.local.database.entities.UserCreditCard
import com.selrovel.core.data.local.database.entities.UserIdCard
import com.selrovel.core.data.local.database.entities.UserIdentities
import app.model.UserItem
import com.selrovel.core.data.local.database.entities.UserNote
import com.selrovel.core.data.local.database.entities.UserTwofa
import java.util.ArrayList
import java.util.LinkedHashSet
import kotlin.jvm.internal.Ref

abstract class ItemsAdapter<T : CreditCard, S : RecyclerView.ViewHolder>(
    private val itemsClickListener: ItemsAdapterListener,
    private val isReadOnly: Boolean
) : RecyclerView.Adapter<S>(), Filterable {
    /** Uuids currently selected — owned by the fragment / ViewModel. */
    var selectedUuids: Set<String> = LinkedHashSet()

    private val _state = MutableLiveData<List<T>>()
    /**
     * Source of everything shown: the item count and binding both read differ.currentList, so a
     * list must reach the differ to appear.
     */
    val differ = AsyncListDiffer(this, ItemDiffCallback<T>())
    /**
     * allItems and its alias items only hold a list; assigning them does not change what the
     * differ shows.
     */
    var allItems: List<T> = ArrayList()
    var items: List<T>
        get() = allItems
        set(value) { allItems = value }
    val currentItems: List<T> get() = currentItems()

    /**
     * ItemsFilter calls this with the constraint text and false, and discards the returned Int.
     */
    abstract fun filterItems(str: CharSequence, z: Boolean): Int

    /**
     * Each call builds a new ItemsFilter bound to this adapter.
     */
    final override fun getFilter(): Filter = ItemsFilter(this)
    fun currentItems(): List<T> = differ.currentList

    final override fun getItemCount(): Int {
        return currentItems().size
    }

    override fun onBindViewHolder(holder: S, position: Int) {
        // The listeners read these holders when tapped; user is set only for account rows, so
        // other rows pass a null user.
        val item = Ref.ObjectRef<UserItem?>()
        val user = Ref.ObjectRef<UserAccount?>()
        when (holder) {
            is AccountsAdapter.AccountViewHolder -> {
                // Each branch casts the element at position to the entity its holder type expects,
                // so a list of another type throws ClassCastException here.
                val userAccount = currentItems()[position] as UserAccount
                user.element = userAccount
                item.element = userAccount.account
            }

            is TwofasAdapter.TwofasViewHolder -> {
                item.element = (currentItems()[position] as UserTwofa).user
            }

            is CreditCardsAdapter.CreditCardViewHolder -> {
                item.element = (currentItems()[position] as UserCreditCard).account
            }

            is NotesAdapter.NoteViewHolder -> {
                item.element = (currentItems()[position] as UserNote).user
            }

            is IdCardsAdapter.IdCardViewHolder -> {
                item.element = (currentItems()[position] as UserIdCard).account
            }

            is IdentitiesAdapter.IdentityViewHolder -> {
                item.element = (currentItems()[position] as UserIdentities).account
            }
        }
        // Fresh listeners on every bind replace those on the recycled itemView, so a reused view
        // acts for the row it now shows.
        val itemLongClickListener: View.OnLongClickListener =
            ItemLongClickListener(item, this, holder, user)
        val onClickListener = ItemClickListener(item, this, holder, user)
        holder.itemView.setOnLongClickListener(itemLongClickListener)
        holder.itemView.setOnClickListener(onClickListener)
    }

    fun handleItemClick(
        userItem: UserItem,
        doDeleteAction: Boolean,
        viewHolder: RecyclerView.ViewHolder,
        user: UserAccount?
    ) {
        // A long press (true) goes to onItemToggle and a tap (false) goes to onItemSelect; either
        // way the listener runs before the read-only check.
        var handlerResult: Pair<Boolean, Boolean> = if (doDeleteAction) {
            this.itemsClickListener.onItemToggle(userItem)
        } else {
            this.itemsClickListener.onItemSelect(user, userItem)
        }
        // If first is false nothing is redrawn. For example, Pair(true, false) on an account row
        // leads to bindAvatar(uuid, nickname, false).
        if (handlerResult.first) {
            if (this.isReadOnly) {
                return
            }
            // second is passed unchanged to each holder's own redraw method; note rows use
            // applyArchiveState.
            val itemSelectionState = handlerResult.second
            when (viewHolder) {
                is AccountsAdapter.AccountViewHolder -> {
                    viewHolder.bindAvatar(userItem.uuid, userItem.nickname, itemSelectionState)
                }

                is TwofasAdapter.TwofasViewHolder -> {
                    viewHolder.bindDetails(
                        userItem.uuid,
                        userItem.nickname,
                        itemSelectionState
                    )
                }

                is CreditCardsAdapter.CreditCardViewHolder -> {
                    viewHolder.applySelection(itemSelectionState)
                }

                is IdCardsAdapter.IdCardViewHolder -> {
                    viewHolder.applySelection(itemSelectionState)
                }

                is IdentitiesAdapter.IdentityViewHolder -> {
                    viewHolder.updateCheckedState(itemSelectionState)
                }

                is NotesAdapter.NoteViewHolder -> {
                    viewHolder.applyArchiveState(itemSelectionState)
                }
            }
        }
    }

    /** The list screen's side of a row tap (the form the screens implement). */
    interface ItemClickListener : ItemsAdapterListener {
        /**
         * Screens implement these two methods; the default overrides below map onItemSelect to
         * onItemClick and onItemToggle to onItemLongClick.
         */
        fun onItemClick(workspace: UserAccount?, userItem: UserItem): Pair<Boolean, Boolean>
        fun onItemLongClick(userItem: UserItem): Pair<Boolean, Boolean>
        override fun onItemSelect(user: UserAccount?, item: UserItem) = onItemClick(user, item)
        override fun onItemToggle(item: UserItem) = onItemLongClick(item)
    }

    /**
     * Both methods return a pair: the first part says whether handleItemClick redraws the row, and
     * the second is the state it redraws with.
     */
    interface ItemsAdapterListener {
        fun onItemSelect(user: UserAccount?, item: UserItem): Pair<Boolean, Boolean>
        fun onItemToggle(item: UserItem): Pair<Boolean, Boolean>
    }

    class ItemDiffCallback<T : CreditCard> : DiffUtil.ItemCallback<T>() {
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem.uuid == newItem.uuid
        }

        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }
}
