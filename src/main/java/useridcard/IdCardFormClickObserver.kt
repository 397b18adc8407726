package useridcard

import androidx.lifecycle.Observer
import app.common.AppLogger
import app.core.util.LogTags
import app.country.CountryPickerSheet
import app.model.Contact
import app.model.DocumentMetadata
import co.valrifen.android.R
import folder.select.SelectFolderViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * The add-ID-card form's clicks that the folder view model passes on: the country field opens the
 * country sheet, the add button saves the card into the selected folder (a nickname is required).
 */
class IdCardFormClickObserver(private val fragment: AddUserIdCardFragment) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        when (value) {
            SelectFolderViewModel.ID_CARD_COUNTRY -> showCountries()
            SelectFolderViewModel.ID_CARD_ADD -> save()
            else -> return
        }
        // Answered once: a screen that observes again does not get it.
        fragment.viewModel.formClick.value = null
    }

    private fun showCountries() {
        // The sheet is created once; the picked country reaches the fragment's onCountrySelected.
        val sheet = fragment.bottomSheet ?: CountryPickerSheet(fragment).also { fragment.bottomSheet = it }
        sheet.show(fragment.childFragmentManager, "Country Dialog")
    }

    private fun save() {
        val binding = fragment.binding ?: return
        val nickname = binding.idNicknameEditText.text.toString()
        if (nickname.isEmpty()) {
            binding.idNicknameLayout.error = fragment.getString(R.string.error_empty_id_card_nickname)
            return
        }
        // The folder arrives from the folder view model; before it does, there is nowhere to save.
        val folder = fragment.selectedFolder ?: return
        val viewModel = fragment.addUserIdCardViewModel
        val nameOnId = binding.idNameEditText.text.toString()
        AppLogger.logDebug("${LogTags.tagFor(viewModel)}::saveUserIdCard reached")
        // Taken at click time and handed to the sync that follows the save.
        val timestamp = System.currentTimeMillis()
        // The mapper writes the profile's item uuid here; the consumer reads it as the sync scope.
        val metadataRawUuid = Ref.ObjectRef<String>()
        metadataRawUuid.element = ""
        viewModel.disposable = viewModel.getProfileUseCase.execute()
            .flatMap(
                SaveUserIdCardMapper<DocumentMetadata, Single<Contact>>(
                    metadataRawUuid, viewModel, nickname, binding.idTypeText.text.toString(),
                    binding.idNumberEditText.text.toString(), nameOnId, binding.idIssDateButton.text.toString(),
                    binding.idIssCloseButton.text.toString(), binding.idIssCountryEditText.text.toString(),
                    binding.additionalInfoEditText.text.toString(), folder,
                ),
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SaveUserIdCardConsumer(viewModel, folder, metadataRawUuid, timestamp, nickname, nameOnId),
                FolderEventHandler(viewModel, 0),
            )
    }
}
