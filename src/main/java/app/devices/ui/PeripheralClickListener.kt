package app.devices.ui

import android.view.View
import app.model.ItemRecord

/** The click on a peripheral's row: its auth ki goes to the holder's listener, which opens it. */
internal class PeripheralClickListener(
    private val peripheral: ItemRecord,
    private val holder: PeripheralListAdapter.PeripheralViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.devicesListener.openPeripheral(peripheral.mimeType)
    }
}
