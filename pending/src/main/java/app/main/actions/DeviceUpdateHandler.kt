/*
 * Routes one callback argument to one of two screens, fixed by the target and kind given at
 * construction. For kind 0 it forwards an Int to MainActivity.showMessage. For any other kind it
 * stores a Device in an EditDeviceFragment, fills the binding's text fields, picks an icon from
 * the platform string, sets the status text, then re-attaches the fragment's text watcher to the
 * three text fields. Binding access is null-safe, so a null binding skips the UI steps but the
 * device field is still set.
 */
package app.main.actions

import androidx.core.content.ContextCompat
import co.valrifen.android.R
import co.valrifen.android.ui.main.MainActivity
import app.editdevice.EditDeviceFragment
import java.util.Locale
import app.model.Device

/**
 * One callback for two targets, chosen by kind. 0 expects a MainActivity and an Int message. Any
 * other kind expects an EditDeviceFragment and a nullable Device. A mismatched target or argument
 * fails with ClassCastException.
 */
class DeviceUpdateHandler(
    val target: Any,
    val kind: Int
) : Function1<Any?, kotlin.Unit> {
    /**
     * Each call casts the target again, so the same handler can be invoked many times without
     * keeping any state between calls.
     */
    override fun invoke(it: Any?): kotlin.Unit {
    when (kind) {
        // The Int is passed on unchanged; a null or non-Int argument fails the cast and throws.
        0 -> (target as MainActivity).showMessage(it as kotlin.Int)
        else -> {
                // A null device leaves the fragment untouched.
                val device: Device? = it as Device?
                if (device == null) return
                (target as EditDeviceFragment).device = device
                (target as EditDeviceFragment).binding?.nameText?.text = device.name
                (target as EditDeviceFragment).binding?.osText?.text = device.os
                (target as EditDeviceFragment).binding?.platformText?.text = device.platform
                (target as EditDeviceFragment).binding?.platformIcon?.setImageDrawable(
                        device.platform
                                ?.lowercase(Locale.getDefault())
                                .let {
                                    // The first match on the lowercased platform wins. A null
                                    // platform and unmatched names get the same generic icon as
                                    // "android".
                                    when {
                                        // The order of the branches decides ties: "iPhone 13"
                                        // lowercases to "iphone 13", matches here first and gets
                                        // the smartphone icon.
                                        it?.contains("iphone") == true -> ContextCompat.getDrawable(
                                                (target as EditDeviceFragment).requireContext(),
                                                R.drawable.ic_smartphone,
                                        )

                                        // "iPad Pro" becomes "ipad pro", which has no "iphone", so
                                        // it reaches this branch and gets the tablet icon.
                                        it?.contains("ipad") == true -> ContextCompat.getDrawable(
                                                (target as EditDeviceFragment).requireContext(),
                                                R.drawable.ic_tablet,
                                        )

                                        it?.contains("android") == true -> ContextCompat.getDrawable(
                                                (target as EditDeviceFragment).requireContext(),
                                                R.drawable.ic_devices,
                                        )

                                        // "MacBook Air" lowercases to "macbook air" and gets the
                                        // laptop icon; a string holding both "mac" and "windows"
                                        // stops here, before the windows branch.
                                        it?.contains("mac") == true -> ContextCompat.getDrawable(
                                                (target as EditDeviceFragment).requireContext(),
                                                R.drawable.ic_laptop,
                                        )

                                        // "Windows 11" becomes "windows 11" and gets the desktop
                                        // icon.
                                        it?.contains("windows") == true -> ContextCompat.getDrawable(
                                                (target as EditDeviceFragment).requireContext(),
                                                R.drawable.ic_desktop,
                                        )

                                        else -> ContextCompat.getDrawable(
                                                (target as EditDeviceFragment).requireContext(),
                                                R.drawable.ic_devices,
                                        )
                                    }
                                },
                    )
                (target as EditDeviceFragment).binding?.statusText?.text =
                        (target as EditDeviceFragment).getString(
                                if (device.isOnline) R.string.connected
                                else R.string.disconnected,
                        )

                (target as EditDeviceFragment).binding?.apply {
                    // The watchers are attached after the texts are filled in, so on a first call
                    // the assignments above do not reach them.
                    nameText?.removeTextChangedListener((target as EditDeviceFragment).textWatcher)
                    // Removing before adding keeps one registration of the watcher per field
                    // across repeated calls; on later calls the watcher from the previous call is
                    // still attached while the texts above are set.
                    nameText?.addTextChangedListener((target as EditDeviceFragment).textWatcher)
                    osText?.removeTextChangedListener((target as EditDeviceFragment).textWatcher)
                    osText?.addTextChangedListener((target as EditDeviceFragment).textWatcher)
                    platformText?.removeTextChangedListener((target as EditDeviceFragment).textWatcher)
                    platformText?.addTextChangedListener((target as EditDeviceFragment).textWatcher)
                }
            }
    }
      // Reached for kind 0 and for a non-null device; a null device leaves through the earlier
      // return.
      return kotlin.Unit
  }
}
