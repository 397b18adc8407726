/*
 * Handles a button click for one of two owner fragments, chosen by kind. Kind 0, on a
 * UserNoteFragment, checks that the note's folder may be modified and then shows a delete
 * confirmation sheet, whose result comes back through UserNoteFragment.onResult. Any other kind,
 * on an AddUserTwofaFragment, validates the name and secret fields, gathers the linked account's
 * details and saves the entry as an Rx chain. In that chain the profile loads and
 * FetchAccountMapper saves on an io thread, then SaveTwofaSuccessHandler or ErrorLogger runs on
 * the main thread.
 */
package app.usernote

import android.view.View
import android.widget.Toast
import folder.select.BaseSelectFolderFragment
import app.items.ItemDetailsBottomSheet
import java.time.Instant
import kotlin.jvm.internal.Ref
import app.common.AppLogger
import app.core.util.LogTags as TagUtils
import app.addtwofa.AddUserTwofaFragment
import app.addtwofa.FetchAccountMapper
import app.addtwofa.FieldRequiredAction
import app.addtwofa.NameRequiredAction
import app.addtwofa.SaveTwofaSuccessHandler
import app.addtwofa.canSave
import app.addtwofa.date
import app.addtwofa.itemUuid
import app.addtwofa.linkedAccount
import app.addtwofa.showValidationError
import app.addtwofa.user
import app.sync3.username
import base.SaveNotAllowedException
import app.addtwofa.ErrorLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class NoteClickListener(
    val owner: BaseSelectFolderFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = owner as UserNoteFragment
                // With no loaded note, or a note without a user, the click does nothing.
                val user = fragment.selectedNote?.user
                if (user != null) {
                    val viewModel = fragment.userNoteViewModel
                    if (viewModel.casbinManager.canModify(user.folderItem)) {
                        // The event name tells the sheet whether the item is already archived, and
                        // user.isArchived is also passed as its last argument.
                        val event = if (user.isArchived) "EVENT_DELETE_ARCHIVED" else "EVENT_DELETE_ITEM"
                        val dialog = ItemDetailsBottomSheet.ArgsFactory.newInstance(
                            fragment.getString(2131952291), fragment.getString(2131952359), event, "", 41, null, "",
                            2131230949, 2131230978, fragment.getString(2131951876), 2131230963,
                            fragment.getString(2131952048), 2131230925, user, null, user.isArchived
                        )
                        // The fragment receives the sheet's result: "ERROR" shows an error, and
                        // anything else dismisses the fragment.
                        dialog.resultCallback = fragment
                        // Shows the delete confirmation without checking saved state
                        fragment.childFragmentManager.beginTransaction().add(dialog, "DialogFragment").commitAllowingStateLoss()
                    } else {
                        // This is the same message resource that UserNoteFragment shows when
                        // canEdit turns false.
                        Toast.makeText(fragment.requireContext(), 2131951663, Toast.LENGTH_LONG).show()
                    }
                }
            }
            else -> {
                val fragment = owner as AddUserTwofaFragment
                if (fragment.canSave()) {
                    val secret = fragment.binding?.secretEditText?.text?.toString() ?: ""
                    val name = fragment.binding?.nameEditText?.text?.toString() ?: ""
                    val notes = fragment.binding?.noteEditText?.text?.toString() ?: ""
                    // The name is checked before the secret, so with both empty only the name
                    // error shows.
                    if (name.length == 0) {
                        fragment.showValidationError(NameRequiredAction(fragment))
                    } else if (secret.length == 0) {
                        fragment.showValidationError(FieldRequiredAction(fragment))
                    } else {
                        val account = fragment.linkedAccount
                        val linkedDate: String
                        val linkedUrl: String
                        val linkedUsername: String
                        val linkedItemUuid: String
                        if (account != null) {
                            linkedUrl = account.url
                            linkedUsername = account.username
                            linkedItemUuid = account.itemUuid
                            // A linked account whose user has no date still gets the current
                            // instant, so linkedDate is empty only when there is no linked
                            // account.
                            linkedDate = account.user?.date?.toInstant()?.toString() ?: Instant.now().toString()
                        } else {
                            linkedItemUuid = ""
                            linkedUrl = ""
                            linkedUsername = ""
                            linkedDate = ""
                        }
                        val viewModel = fragment.addUserTwofaViewModel
                        val folder = fragment.selectedFolder
                        AppLogger.info(TagUtils.tagOf(viewModel) + "::saveUserTwofa reached")
                        // Filled with the profile uuid once the profile is loaded
                        val profileUuid = Ref.ObjectRef<String>()
                        profileUuid.element = ""
                        // The start time is taken before the profile load and is handed to the
                        // success handler.
                        val startTime = System.currentTimeMillis()
                        val profileSource = viewModel.getProfileUseCase.execute()
                        val saveMapper = FetchAccountMapper(
                            profileUuid, viewModel, name, secret, notes, linkedItemUuid, linkedUsername, folder
                        )
                        // The Single is cold: nothing loads or saves until the subscribe call
                        // below, and the profile load and the save then run on an io thread.
                        val saveSource = profileSource.flatMap(saveMapper).subscribeOn(Schedulers.io())
                        // Results are delivered on the main thread, so both the success handler
                        // and the error logger run there.
                        val single: Single<*> = saveSource.observeOn(AndroidSchedulers.mainThread())
                        val successHandler = SaveTwofaSuccessHandler<Any>(
                            viewModel, folder, profileUuid, startTime, name, linkedItemUuid, linkedUsername,
                            linkedUrl, linkedDate
                        )
                        (single as Single<Any>).subscribe(successHandler, ErrorLogger<Throwable>(viewModel))
                    }
                } else {
                    // When canSave is false, validation is skipped entirely and
                    // SaveNotAllowedException is reported through the fragment's showError.
                    fragment.showError(SaveNotAllowedException())
                }
            }
        }
    }
}
