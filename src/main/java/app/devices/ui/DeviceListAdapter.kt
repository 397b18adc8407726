/*
 * Shows a list of devices in a RecyclerView through an AsyncListDiffer. updateOrAdd submits a new
 * list, the differ compares it with the old one, and the differ then tells this adapter which rows
 * to insert, move or rebind. getItemCount and onBindViewHolder both read the differ's current
 * list, so row counts and positions always come from the same snapshot. Each bind fills in the
 * name, status text and colour, platform icon and click handler. Clicks reach the PairingView that
 * is passed into every holder.
 */
package app.devices.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import co.valrifen.android.R
import app.ui.layouts.DeviceItemBinding
import app.model.Device
import app.devices2.PairingView
import java.util.Locale

class DeviceListAdapter(private val myDeviceUuid: String,
                                 private val devicesListener: PairingView
) : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {

    val differ: AsyncListDiffer<Device> = AsyncListDiffer(this, DeviceDiffCallback())

    class DeviceViewHolder
        (val binding: DeviceItemBinding,
         val devicesListener: PairingView
    ) : RecyclerView.ViewHolder(binding.root)

    private class DeviceDiffCallback : DiffUtil.ItemCallback<Device>() {
        override fun areContentsTheSame(

                oldItem: Device,
                newItem: Device,
        ): Boolean {
            // A row is rebound only when the two devices' hashCode values differ. Any field that
            // hashCode ignores will not refresh the row when it changes.
            return oldItem.hashCode() == newItem.hashCode()
        }
        override fun areItemsTheSame(
                oldItem: Device,
                newItem: Device,
        ): Boolean {
            // Matching devices by uuid lets the differ keep or move a device's existing row,
            // rather than removing it and inserting a new one.
            return oldItem.uuid == newItem.uuid
        }
    }

    /**
     * Each call copies the differ's current list, so callers can change the result without
     * changing the rows on screen. The nullable element type is why onBindViewHolder checks for
     * null.
     */
    fun getCurrentDevices(): List<Device?> {
        val currentList = differ.currentList
        return currentList.toMutableList()
    }

    /** The rows shown, as a list the caller may change and submit again. */
    fun getDevices(): MutableList<Device> = differ.currentList.toMutableList()

    /** Shows [devices], keeping the rows of devices that stay. */
    fun updateOrAdd(devices: List<Device>?) = differ.submitList(devices)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemView = layoutInflater.inflate(R.layout.device_item, parent, false)
        val binding = DeviceItemBinding.bind(itemView)
        return DeviceViewHolder(binding, devicesListener)
    }

    override fun getItemCount(): Int {
        return getCurrentDevices().size
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // A null entry returns early, so the recycled holder keeps whatever it showed before.
        val item = getCurrentDevices()[position] ?: return
        val binding = holder.binding
        val context = binding.root.context
        var text: CharSequence?
        val body: String = item.os
        // The os field doubles as a status marker: only the exact string "disconnected" sets this
        // flag.
        val isDisplayingElapsedTime = body == "disconnected"
        text = if (item.uuid.equals(myDeviceUuid)) {
            context.getText(R.string.this_pc)
        } else {
            item.name
        }
        binding.name.text = text
        // The status text has three cases. An online device whose os is "disconnected" shows the
        // disconnected label. Any other online device shows connected. An offline device shows its
        // os string itself.
        val itemTitle = if (item.online) {
            if (isDisplayingElapsedTime) {
                context.getText(R.string.disconnected)
            } else {
                context.getText(R.string.connected)
            }
        } else item.os
        binding.status.text = itemTitle
        binding.status.setTextColor(if (item.online) context.getColor(R.color.pumpkinColor) else context.getColor(R.color.blueJeans))
        // A null platform becomes "", which matches no branch and falls to generic_device. The
        // when takes the first match in order. For example, "Windows 10" lowercases to "windows
        // 10" and gets computer_icon, and "iPadOS" becomes "ipados", which fails "ios" and matches
        // "ipad".
        val os = item.platform?.lowercase(Locale.ROOT) ?: ""
        val drawable = when {
            os.contains("ios", true) -> {
                ContextCompat.getDrawable(context, R.drawable.computer_icon)
            }

            os.contains("ipad", true) -> {
                ContextCompat.getDrawable(context, R.drawable.ipad_icon)
            }

            os.contains("android", true) -> {
                ContextCompat.getDrawable(context, R.drawable.generic_device)
            }

            os.contains("mac", true) -> {
                ContextCompat.getDrawable(context, R.drawable.mac_device)
            }

            os.contains("windows", true) -> {
                ContextCompat.getDrawable(context, R.drawable.computer_icon)
            }

            else -> {
                ContextCompat.getDrawable(context, R.drawable.generic_device)
            }
        }

        binding.icon.setImageDrawable(drawable)


        // Both click targets are reset on every bind because holders are reused; otherwise a
        // recycled row could keep another device's handler. Making the layout non-clickable lets
        // taps on it reach the root's listener.
        if (!isDisplayingElapsedTime) {
            binding.layout.setOnClickListener(null)
            binding.layout.isClickable = false
            binding.root.setOnClickListener(DeviceClickListener(holder, item))
        } else {
            binding.root.setOnClickListener(null)
            binding.layout.setOnClickListener(MainController(holder, item))
        }

    }
}
