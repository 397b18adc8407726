/*
 * Serves two roles depending on what fragment holds. As a permission callback it must wrap a
 * CameraFragment, and as a SingleOnSubscribe it must wrap a FolderRepositoryHolder2; any other
 * type fails the cast with ClassCastException.
 */
package app.scan

import app.model.FolderItem
import app.sync4.ErrorLogger
import app.sync4.FolderRepositoryHolder2

import androidx.activity.result.ActivityResultCallback
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import co.valrifen.android.ui.main.MainActivity


import com.journeyapps.barcodescanner.ScanOptions


import java.util.Arrays

// Handles the camera permission result for CameraFragment and loads folders for FolderRepositoryHolder2.
class ScanCallback(
    val fragment: Any,
) : ActivityResultCallback<Boolean>, SingleOnSubscribe<Any> {
    override fun onActivityResult(param: Boolean) {
        val isGranted: Boolean = param as Boolean

        val fragment = fragment as CameraFragment
        if (isGranted) {
          fragment.scanEnabled.setValue(true)
          if (fragment.activity is MainActivity) {
            (fragment.activity as MainActivity).suppressAutoLock = true
          }

          // A missing arguments bundle gives null and falls to the else message, while a bundle
          // without the key gives 0, since getInt defaults to 0.
          val scanType = fragment.arguments?.getInt("EXTRA_SCAN_TYPE")
          val messageId = when (scanType) {
            3 -> 2131952332
            2 -> 2131952330
            0 -> 2131952325
            1 -> 2131952337
            4 -> 2131952327
            else -> 2131952335
          }
          val message = fragment.getString(messageId)

          // Restricts scanning to QR codes and passes the prompt, beep and barcode-image settings
          // as extras.
          val scanConfig = ScanOptions().apply {
            setDesiredBarcodeFormats(Arrays.asList("QR_CODE"))

            addExtra("PROMPT_MESSAGE", message)
            addExtra("BEEP_ENABLED", true)
            addExtra("BARCODE_IMAGE_ENABLED", true)
          }

          fragment.scanLauncher.launch(scanConfig)
        } else {
          // When permission is denied, scanning stays disabled and no scan is launched.
          fragment.scanEnabled.setValue(false)
        }
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
      val folders: List<FolderItem> = (fragment as FolderRepositoryHolder2).folderRepository.get()
      // An empty list is never emitted as success; the emitter goes to ErrorLogger.report instead.
      if (folders.isNotEmpty()) {
        emitter.onSuccess(folders)
      } else {
        ErrorLogger.report("no folders found ", emitter)
      }
    }
}
