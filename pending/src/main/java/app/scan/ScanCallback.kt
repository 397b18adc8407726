package app.scan

import app.model.FolderItem
import app.sync4.ErrorLogger
import app.sync4.FolderRepositoryHolder2

import cb.p_2

import co.valrifen.android.ui.main.MainActivity

import d.b_2

import f9.x_2

import ob.a_2

import java.util.Arrays

// Handles the camera permission result for CameraFragment and loads folders for FolderRepositoryHolder2.
class ScanCallback(
    val fragment: Any,
) : b_2, p_2 {
    /**
     * Used only when fragment is a CameraFragment; param must be the Boolean permission result.
     */
    override fun a(param: Any?) {
        val isGranted: Boolean = param as Boolean

        val fragment = fragment as CameraFragment
        if (isGranted) {
          fragment.scanEnabled.j(true)
          if (fragment.H() is MainActivity) {
            (fragment.H() as MainActivity).suppressAutoLock = true
          }

          // With no arguments bundle this is null and the default prompt is used; a bundle without
          // the key gives 0.
          val scanType = fragment.f?.getInt("EXTRA_SCAN_TYPE")
          val messageId = when (scanType) {
            3 -> 2131952332
            2 -> 2131952330
            0 -> 2131952325
            1 -> 2131952337
            4 -> 2131952327
            else -> 2131952335
          }
          val message = fragment.getString(messageId)

          val scanConfig = x_2().apply {
            // Limits scanning to QR codes.
            b = Arrays.asList("QR_CODE")

            a.put("PROMPT_MESSAGE", message)
            a.put("BEEP_ENABLED", true)
            a.put("BARCODE_IMAGE_ENABLED", true)
          }

          fragment.scanLauncher.a(scanConfig)
        } else {
          // A denied permission turns scanning off instead of launching the scanner.
          fragment.scanEnabled.j(false)
        }
    }

    override fun e(emitter: a_2.a_3) {
      // Used only when fragment is a FolderRepositoryHolder2.
      val folders: List<FolderItem> = (fragment as FolderRepositoryHolder2).folderRepository.get()
      // An empty list is reported as an error through the emitter and is never emitted.
      if (folders.isNotEmpty()) {
        emitter.e(folders)
      } else {
        ErrorLogger.report("no folders found ", emitter)
      }
    }
}
