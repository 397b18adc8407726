/*
 * Shows Workspace items as account rows in a RecyclerView, building on ItemsAdapter, which
 * supplies items, currentItems(), selectedUuids and differ. onCreateViewHolder inflates the row,
 * checks that each needed child exists and wraps them in an AvatarRowBinding held by
 * AccountViewHolder. onBindViewHolder fills that binding from the item's account and passes avatar
 * and background to bindAvatar, chosen by whether the item's rawUuid is selected. filterItems
 * rebuilds the shown list from items and submits it to differ.
 */
package accounts

import app.common.ImageLoader
import app.model.Workspace
import app.selection.ItemsAdapter
import app.ui.layouts.AvatarRowBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.valrifen.android.R
import de.hdodenhof.circleimageview.CircleImageView

class AccountsAdapter(private val imageLoader: ImageLoader,
	itemsClickListener: ItemsAdapter.ItemClickListener,
	readOnly: Boolean): ItemsAdapter<Workspace, RecyclerView.ViewHolder>(itemsClickListener, readOnly) {
	public override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
			// The cast holds because onCreateViewHolder always returns an AccountViewHolder. The
			// base bind runs before this row's own fields are set.
			val holder = viewHolder as AccountViewHolder
		super.onBindViewHolder(holder, position)
					val item = currentItems()[position]
				// Only the final row hides its divider. With 3 items, position 2 gets INVISIBLE,
				// which still keeps the divider's space.
				val last = currentItems().size - 1 == position
			val unselected = !selectedUuids.contains(item.rawUuid)
			val account = item.account
			// A workspace with no account skips every field update, so a recycled row keeps the
			// values of its previous item.
			if (account != null) {
				// An empty nickname falls back to accountName, and the chosen name is used for
				// both the title and the avatar.
				val name = if (account.nickname.isEmpty()) {
					item.accountName
				} else {
					account.nickname
				}
					val userUuid = account.userUuid
					val binding = holder.binding
					binding.subtitleView.text = if (item.username.isEmpty()) {
						"-"
					} else {
						item.username
					}
						val folderItem = account.folderItem
						// firstAvatar appears only when the account has a folderItem that is not
						// pinned. iconImage appears only for hidden accounts.
						binding.firstAvatar.visibility = if (folderItem != null && !folderItem.pinned) View.VISIBLE else View.GONE
							binding.iconImage.visibility = if (account.hidden) View.VISIBLE else View.GONE
								binding.titleView.text = name
									binding.dividerView.visibility = if (last) View.INVISIBLE else View.VISIBLE
									holder.bindAvatar(userUuid, name, unselected)
		
		
		
					}
		
			
			}
			/**
			 * Each lookup sets missingId first, so the exception names the first absent child.
			 * selectedTextView and selectView are only checked for presence and are not stored in
			 * the binding. The root must be a LinearLayout, or the cast throws.
			 */
			public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
					val inflate = LayoutInflater.from(parent.context).inflate(R.layout.cardview_account, parent, false)
					// Tracks the first child that is not found, for the error message
					var missingId = R.id.iconImage
					val view = inflate.findViewById<ImageView?>(R.id.iconImage)
					if (view != null) {
						missingId = R.id.dividerView
						val dividerView = inflate.findViewById<View?>(R.id.dividerView)
						if (dividerView != null) {
							missingId = R.id.firstAvatar
							val firstAvatar = inflate.findViewById<CircleImageView?>(R.id.firstAvatar)
							if (firstAvatar != null) {
								missingId = R.id.accountItemImageView
								val accountItemImageView = inflate.findViewById<CircleImageView?>(R.id.accountItemImageView)
								if (accountItemImageView != null) {
									missingId = R.id.selectedTextView
									if ((inflate.findViewById<TextView?>(R.id.selectedTextView)) != null) {
										missingId = R.id.selectView
										if ((inflate.findViewById<ImageView?>(R.id.selectView)) != null) {
											missingId = R.id.titleView
											val titleView = inflate.findViewById<TextView?>(R.id.titleView)
											if (titleView != null) {
												missingId = R.id.subtitleView
												val subtitleView = inflate.findViewById<TextView?>(R.id.subtitleView)
												if (subtitleView != null) {
								val binding = AvatarRowBinding(inflate as LinearLayout, view, dividerView, firstAvatar, accountItemImageView, 
										titleView, 
										subtitleView)
										return AccountViewHolder(binding, imageLoader)
												}
											}
										}
									}
								}
							}
						}
					}
										throw NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(missingId))
								}
								
								/**
								 * z picks the direction of the match. When true, it keeps items
								 * whose field lies inside the query; when false, it keeps items
								 * whose field contains the query. Both ignore case. For query
								 * "alice@x" and username "alice", true keeps the item and false
								 * drops it. Returns currentItems().size, read right after the
								 * submit.
								 */
								public override fun filterItems(str: CharSequence, z: Boolean): Int {
									if (z) {
										// Keeps items whose nickname, account name or username occurs in the query
										val workspaceList = items
										val arrayList = ArrayList<Workspace>()
										val it = workspaceList.iterator()
										while (it.hasNext()) {
											val next = it.next()
											val account = next.account
											var nickname: String
											nickname = account?.nickname ?: "n/a"
											// Empty fields are skipped because every string
											// contains the empty string. A missing account yields
											// "n/a", which matches only queries that contain that
											// text.
											if ((nickname.isEmpty() || !str.contains(nickname, true)) && (next.accountName.isEmpty() || !str.contains(next.accountName, true)) && (next.username.isEmpty() || !str.contains(next.username, true))) {
												continue
											}
											arrayList.add(next)
										}
										differ.submitList(arrayList.toList())
									} else {
										// Keeps items whose nickname, account name or username contains the query
										val workspaceList = items
										val arrayList = ArrayList<Workspace>()
										val it = workspaceList.iterator()
										while (it.hasNext()) {
											val next = it.next()
											val nickname = next.account?.nickname
											// An empty query keeps every item, because
											// accountName.contains("") is always true.
											if ((nickname == null || !nickname.contains(str, true)) && !next.accountName.contains(str, true) && !next.username.contains(str, true)) {
												continue
											}
											arrayList.add(next)
										}
										differ.submitList(arrayList.toList())
									}
									return currentItems().size
								}
								
								class AccountViewHolder(val binding: AvatarRowBinding, val imageLoader: ImageLoader): RecyclerView.ViewHolder(binding.rootView) {
									/**
									 * When unselected is true, the avatar is set in a task posted to the
									 * view; otherwise the stock icon is set at once. The row
									 * background differs between the two cases.
									 */
									fun bindAvatar(userUuid: String, name: String, unselected: Boolean) {
											val view = binding.accountItemImageView
											val rootView = binding.rootView
											val rowView = itemView
											if (unselected) {
										// BindAvatarTask receives this holder, the image view, the
										// display name and userUuid. It runs only when the view's
										// queue processes it, after bindAvatar has returned.
										view.post(BindAvatarTask(this, view, name, userUuid))
										rowView.setBackgroundColor(ContextCompat.getColor(rootView.context, R.color.Periwinkle_light_5))
									} else {
										view.setImageDrawable(ContextCompat.getDrawable(rootView.context, R.drawable.ic_account_circle_white_11a))
										rowView.setBackgroundColor(ContextCompat.getColor(rootView.context, R.color.Periwinkle_light_4))
									}
								}
							}
						}
