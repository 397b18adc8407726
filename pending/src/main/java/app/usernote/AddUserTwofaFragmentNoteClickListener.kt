package app.usernote

import app.galdatia.AddUserTwofaFragment
import app.galdatia.FetchAccountMapper
import app.galdatia.FieldRequiredAction
import app.galdatia.NameRequiredAction
import app.galdatia.SaveTwofaSuccessHandler
import android.view.View
import android.widget.Toast
import base.SaveNotAllowedException
import folder.select.BaseSelectFolderFragment
import app.items.ItemDetailsBottomSheet
import java.time.Instant
import kotlin.jvm.internal.Ref
import app.common.AppLogger
import app.notification.ErrorLogConsumer
import app.core.util.LogTags as TagUtils

/**
 * Branch of the optimizer-merged class NoteClickListener (any kind but 0) serving AddUserTwofaFragment: it rejoins NoteClickListener's `when`
 * when AddUserTwofaFragment builds.
 */
class AddUserTwofaFragmentNoteClickListener(val owner: BaseSelectFolderFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
                val fragment = owner as AddUserTwofaFragment
                if (fragment.canSave()) {
                    // A missing binding or field reads as empty text, so it fails the required
                    // checks below.
                    val secret = fragment.binding?.secretEditText?.text?.toString() ?: ""
                    val name = fragment.binding?.nameEditText?.text?.toString() ?: ""
                    val notes = fragment.binding?.noteEditText?.text?.toString() ?: ""
                    // Name is checked before secret, so when both are empty only the name error
                    // shows.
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
                            // A linked account without a date falls back to the current time.
                            // Either way the value is ISO-8601 text from Instant.toString.
                            linkedDate = account.user?.date?.toInstant()?.toString() ?: Instant.now().toString()
                        } else {
                            // Without a linked account, every link field is an empty string, never
                            // null.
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
                        // Taken before the profile load starts and passed to the success handler.
                        val startTime = System.currentTimeMillis()
                        val profileSource = viewModel.getProfileUseCase.execute()
                        val saveMapper = FetchAccountMapper(
                            profileUuid, viewModel, name, secret, notes, linkedItemUuid, linkedUsername, folder
                        )
                        val saveSource = ob.f_2(profileSource, saveMapper).f(yb.a_2.b)
                        val single: cb.m_2<*> = ob.l_2(saveSource, bb.b_2.a())
                        val successHandler = SaveTwofaSuccessHandler(
                            viewModel, folder, profileUuid, startTime, name, linkedItemUuid, linkedUsername,
                            linkedUrl, linkedDate
                        )
                        single.a(jb.c_2(successHandler, ErrorLogConsumer(viewModel, 1)))
                    }
                } else {
                    // When saving is not allowed, no field is read.
                    fragment.showError(SaveNotAllowedException())
                }
    }
}
