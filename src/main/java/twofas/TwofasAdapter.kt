package twofas

import androidx.core.content.ContextCompat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.valrifen.android.R
import app.common.ImageLoader
import app.common.TextHelpers
import databinding.TwofaItemBinding
import app.model.UserTwofa
import otp.TotpGenerator
import app.selection.BaseSelectionFragment
import app.selection.ItemsAdapter
import timing.CodeTimer

class TwofasAdapter(
    private val imageLoader: ImageLoader, itemsClickListener: ItemsAdapter.ItemClickListener
) : ItemsAdapter<UserTwofa, RecyclerView.ViewHolder>(itemsClickListener, false) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = TwofaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TwofasViewHolder(binding, imageLoader)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TwofasViewHolder
        super.onBindViewHolder(viewHolder, position)
        // Positions index the filtered list shown by the differ, not the full items list.
        val twofa = currentItems()[position]
        // A row whose uuid is in selectedUuids gets the placeholder icon and list background; any
        // other row loads its image and uses the selected color.
        val unselected = !selectedUuids.contains(twofa.twofaUuid)
        // The CodeTimer is made once per holder and reused when the holder is recycled. The
        // generator is rebuilt on each bind from the row's token.
        if (viewHolder.avatarColors == null) {
            viewHolder.avatarColors = CodeTimer(0)
        }
        viewHolder.avatarDrawable = TotpGenerator(twofa.authToken, viewHolder.avatarColors)
        val user = twofa.user
        // The template yields the text "null" when there is no user or nickname.
        val nickname = "${user?.nickname}"
        val userUuid = user?.userUuid
        val folderItem = user?.getFolderItem()
        viewHolder.binding.apply {
            // The folder icon shows only for folder items that are not pinned.
            folderIcon.visibility = if (folderItem != null && !folderItem.pinned) View.VISIBLE else View.GONE
            hiddenIcon.visibility = if (user != null && user.hidden) View.VISIBLE else View.GONE
            linkedText.text = if (twofa.linkedItemUuid.isEmpty()) "Not Linked" else twofa.secret
            nicknameView.text = TextHelpers.capitalize(nickname)
            // The row's current code; a key that gives none shows the error text (as the detail does).
            totpText.text = try {
                viewHolder.avatarDrawable?.generate()
            } catch (e: Exception) {
                root.context.getString(R.string.verification_code_error)
            }
        }
        // Without a user uuid the image and background are left as they were.
        if (userUuid != null) {
            viewHolder.bindDetails(userUuid, nickname, unselected)
        }
    }

    public override fun filterItems(
        text: CharSequence,
        not: Boolean
    ): Int {
        // Always filters the full list last set by showTwofas. Matching ignores case. Rows without
        // a user or nickname never match, and empty text matches every row that has a nickname.
        val filteredList = items.filter {
            it.user?.nickname?.contains(text, true) == true
        }.toMutableList()
        differ.submitList(filteredList)
        return currentItems().size
    }

    class TwofasViewHolder(
        val binding: TwofaItemBinding, private val imageLoader: ImageLoader
    ) : RecyclerView.ViewHolder(binding.root) {

        var avatarDrawable: TotpGenerator? = null
        var avatarColors: CodeTimer? = null

        /**
         * Loads the avatar for the given uuid when enabled, otherwise shows the placeholder icon,
         * and sets the matching row background.
         */
        fun bindDetails(
            fileUuid: String,
            name: String,
            enabled: Boolean
        ) {
            val imageView = binding.twofaItemImageView
            val context = binding.root.context
            val itemView = itemView
            if (!enabled) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_person))
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.list_background))
            } else {
                imageView.post {
                    imageLoader.loadImageAndThumbnail(
                        imageView,
                        fileUuid,
                        TextHelpers.capitalize(name),
                        true
                    )
                }
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.selected))
            }
        }
    }
}
