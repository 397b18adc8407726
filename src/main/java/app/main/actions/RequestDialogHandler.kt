/*
 * A callback whose kind picks its job. Kind 0 on a MainActivity turns an incoming request
 * descriptor into an ItemDetailsBottomSheet with decline and allow actions. It does nothing while
 * the notifications screen is on top. The activity's accountHolder keeps the last sheet, so a
 * second request while it is shown swaps it for the notifications screen. Other kinds, on a
 * CategoriesFragment, put the category label with a count in the title when no folder is selected.
 */
package app.main.actions

import app.card.CardBrandUtils
import app.folders2.CategoriesFragment
import co.valrifen.android.R
import co.valrifen.android.ui.main.MainActivity
import app.common.TextHelpers
import app.items.ItemDetailsBottomSheet
import app.model.UserItem
import app.notification.NotificationsFragment
import descriptors.Descriptor
import text.TextCapitalizer
import java.util.Locale

class RequestDialogHandler(
    val target: Any,
    val kind: Int
) : Function1<Any?, kotlin.Unit> {
    override fun invoke(it: Any?): kotlin.Unit {
    when (kind) {
        0 -> {
                // A null descriptor is allowed; it leads to no sheet and clears the holder below.
                val descriptor: Descriptor? = it as Descriptor?
                val topFragment: androidx.fragment.app.Fragment? =
                        (target as MainActivity).supportFragmentManager.findFragmentById(R.id.main_content)
                // When the notifications screen is already shown, nothing changes, including
                // accountHolder.
                if (topFragment is NotificationsFragment) return

                val shownSheet: ItemDetailsBottomSheet? = target.accountHolder
                // When the held sheet is added, it is dismissed and the notifications
                // screen replaces the container instead of a new sheet.
                if (shownSheet != null && shownSheet.isAdded) {
                    target.accountHolder?.dismiss()
                    // The third argument 0 is passed as is to replaceMainContent.
                    target.replaceMainContent(
                            R.id.main_content,
                            NotificationsFragment(),
                            0,
                    )
                    // Returning here means the new descriptor is not shown as a sheet.
                    return
                }

                // Stays null when descriptor is null, so accountHolder is cleared and nothing is
                // shown.
                var sheet: ItemDetailsBottomSheet? = null
                if (descriptor != null) {
                    var tag: String? = ""
                    var type: Int = -1
                    var parentName: String? = ""
                    var itemTitle: String? = ""
                    var icon: Int = R.drawable.ic_accounts
                    var parent: UserItem? = null
                    // Example: with a nickname set, that nickname replaces the capitalized base
                    // name as the title. The site domain fills both tag and parent name, with the
                    // offline icon and type 1.
                    if (descriptor is Descriptor.FirstDescriptor) {
                        itemTitle = TextCapitalizer.capitalize(descriptor.payload.baseName)
                        parent = descriptor.payload.account
                        // prefer the owner's nickname when one is set
                        if (parent != null && TextHelpers.isNotBlank(parent.nickname))
                                itemTitle = parent.nickname
                        tag = descriptor.payload.siteDomain
                        parentName = descriptor.payload.siteDomain
                        icon = R.drawable.ic_offline
                        type = 1

                    } else if (descriptor is Descriptor.SecondDescriptor) {
                        parent = descriptor.payload.account
                        // The title is the parent's nickname, or empty without a parent. The tag
                        // is the brand name from valueHash, the type is 11, and the default icon
                        // is kept.
                        itemTitle = if (parent != null) parent.nickname else ""
                        tag = CardBrandUtils.getBrandName(descriptor.payload.valueHash)
                        type = 11
                        parentName = ""

                    } else if (descriptor is Descriptor.FourthDescriptor) {
                        // The parent comes from userItem, the type is 41, and the tag and parent
                        // name are empty.
                        parent = descriptor.payload.userItem
                        itemTitle = if (parent != null) parent.nickname else ""
                        type = 41
                        tag = ""
                        parentName = ""

                    } else if (descriptor is Descriptor.ThirdDescriptor) {
                        // The parent comes from parentUser, the type is 31, and the backup icon is
                        // used.
                        parent = descriptor.payload.parentUser
                        itemTitle = if (parent != null) parent.nickname else ""
                        type = 31
                        icon = R.drawable.ic_backup
                        tag = ""
                        parentName = ""

                    } else {
                        // Any other descriptor subtype ends here with
                        // NoWhenBranchMatchedException.
                        throw NoWhenBranchMatchedException()
                    }
                    // Each branch above sets a type other than -1 or throws, so this test passes
                    // whenever it is reached.
                    if (type != -1) {
                        // The title resource is formatted with itemTitle in the default locale.
                        // The remaining arguments follow newInstance's positional order: tag, the
                        // fixed key "requestUserItem", request id, type, sender id, parent name,
                        // icon, then a drawable and label for decline and for allow.
                        sheet = ItemDetailsBottomSheet.ArgsFactory.newInstance(
                                java.lang.String.format(
                                        Locale.getDefault(),
                                        target.getString(R.string.title_incoming_data_request),
                                        itemTitle,
                                ),
                                tag,
                                "requestUserItem",
                                descriptor.requestId,
                                type,
                                descriptor.senderId,
                                parentName,
                                icon,
                                R.drawable.ic_flat,
                                target.getString(R.string.decline),
                                R.drawable.ic_checked,
                                target.getString(R.string.allow),
                                2131230963,
                                parent,
                                null,
                                false,
                        )
                    }
                }

                // Assigned even when null, so the holder always refers to the sheet from this
                // call, or to none.
                target.accountHolder = sheet
                // Shown on the activity's fragment manager under the tag "DialogFragment"; a null
                // sheet shows nothing.
                sheet?.show(
                        target.supportFragmentManager,
                        "DialogFragment",
                )
            }
        else -> {
                // A nullable Int; a value of another type throws here.
                val remaining: kotlin.Int? = it as kotlin.Int?
                if ((target as CategoriesFragment).viewModel.selectedFolder.value == null) {
                    // Example: a remaining count of 5 gives the label followed by " (5)". A null
                    // count is printed as "null" by the string template.
                    val text: String =
                          target.getString(
                                R.string.folder_type_categories) +" (${remaining})"
                    // Nothing is written if the binding or title view is null.
                    target.binding?.titleText?.text = text
                }
            }
    }

      return kotlin.Unit
  }
}
