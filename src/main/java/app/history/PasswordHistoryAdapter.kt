/*
 * Shows Session entries as password history rows. Each row shows the userId text with its
 * non-letter characters coloured and a timestamp taken from expiresAt. The rows live in an
 * AsyncListDiffer that callers feed through submitList, and both the item count and binding read
 * differ.currentList. Tapping a row reports the adapter's uuid and that row's text to the
 * EntryClickListener.
 */
package app.history

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.layouts.PasswordHistoryItemBinding
import co.valrifen.android.R
import app.model.Session
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This class represents an arrangement of views and how they interact . The
 * data in this case will be the password history entries
 */
class PasswordHistoryAdapter(private val uuid: String, private val listener: EntryClickListener) : RecyclerView.Adapter<PasswordHistoryAdapter.ViewHolder>() {

    /**
     * The differ compares each submitted list against the current one and sends the change
     * notifications to this adapter itself.
     */
    val differ = AsyncListDiffer(this, PasswordDiffCallback())

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ph: Session = differ.currentList[position]
        val context = holder.binding.root.context
        val password: String = ph.userId
        val spannablePassword = SpannableString(password)

        // Each non-letter character, such as a digit, symbol or space, gets its own one-character
        // span. For "ab3!", indexes 2 and 3 are coloured.
        password.forEachIndexed { index, char ->
            if (!char.isLetter()) {
                spannablePassword.setSpan(ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.darkGold700)),
                    index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // expiresAt is read as epoch milliseconds, as Date(Long) expects. The text follows the
        // device's default locale.
        val date = Date(ph.expiresAt)
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        // >>>bind one item
        holder.binding.passwordText.text = spannablePassword
        holder.binding.dateText.text = dateFormat.format(date)
        holder.binding.container.setOnClickListener { listener.onEntryClick(uuid, password) }
        // <<<
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.password_history_item, parent, false)
        return ViewHolder(PasswordHistoryItemBinding.bind(view))
    }

    interface EntryClickListener {
        fun onEntryClick(uuid: String, entry: String?)
    }

    inner class ViewHolder(val binding: PasswordHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    private class PasswordDiffCallback: DiffUtil.ItemCallback<Session>() {

        /**
         * Rows are matched by hashCode, so two sessions count as the same row when their hashes
         * agree. Their contents are then compared only by expiresAt, and a change to userId alone
         * is not redrawn.
         */
        override fun areItemsTheSame(oldItem: Session, newItem: Session): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: Session, newItem: Session): Boolean {
            return oldItem.expiresAt == newItem.expiresAt
        }
    }
}
