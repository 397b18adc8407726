package app.accounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.model.Workspace

/** The audit's list of logins (name and user name); a click opens the login. */
class AccountListAdapter(
    val imageLoader: ImageLoader,
    val listener: OnAccountSelectedListener
) : RecyclerView.Adapter<AccountListAdapter.Holder>() {

    interface OnAccountSelectedListener {
        fun onAccountSelected(accountUuidHex: String, identityUuidHex: String)
    }

    var accounts: List<Workspace> = emptyList()

    fun setData(accounts: List<Workspace>) {
        this.accounts = accounts
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)!!
        val username: TextView = view.findViewById(android.R.id.text2)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val account = accounts[position]
        holder.name.text = account.name ?: account.nickname
        holder.username.text = account.username
        holder.itemView.setOnClickListener {
            listener.onAccountSelected(account.uuid, account.account?.uuid ?: "")
        }
    }

    override fun getItemCount() = accounts.size
}
