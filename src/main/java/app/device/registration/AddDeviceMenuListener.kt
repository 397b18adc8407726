/*
 * Handles toolbar clicks for the add-device screen by reading and writing the owning fragment's
 * public fields. For the one recognised item id it shows progress, hides the item, and either
 * starts addDevice with the trimmed name and closes the screen, or, for an empty name, shows a
 * toast and restores the progress bar and item. Every click returns true, including clicks on
 * other items.
 */
package app.device.registration

import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar

class AddDeviceMenuListener(val fragment: AddDeviceFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only this item id runs the add flow; any other item falls through to return true with no
        // action.
        if (item.getItemId() == 2131296840) {
            if (fragment.binding?.progressBar != null) {
                fragment.binding?.progressBar?.setVisibility(View.VISIBLE)
            }
            item.setVisible(false)

            val name = fragment.binding?.nameInput?.getText()
            // If the binding or input is gone, name is null, addDevice is skipped and the fragment
            // is still popped.
            if (name != null) {
                // Empty input shows a toast instead of adding and keeps the fragment open.
                if (name.toString().length > 0) {
                    fragment.viewModel.addDevice(
                            fragment.publicKey,
                            fragment.deviceDetails,
                            name.toString().trim(),
                    )
                } else {
                    Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(2131952177),
                            Toast.LENGTH_LONG,
                    )
                            .show()
                    fragment.binding?.progressBar?.setVisibility(View.GONE)
                    item.setVisible(true)
                    return true
                }
            }
            // Popped right after addDevice is called, without waiting for the loading or error
            // results.
            fragment.parentFragmentManager.popBackStack()
        }
        return true
    }
}
