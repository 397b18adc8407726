/*
 * Load success callback: publishes the ItemRecord to the peripheral LiveData, which OsIconUpdater
 * observes.
 */
package app.peripheral

import app.model.ItemRecord

class PeripheralSuccessHandler<T>(val viewModel: PeripheralViewModel) : io.reactivex.rxjava3.functions.Consumer<ItemRecord> {

    override fun accept(value: ItemRecord) {
        viewModel.peripheral.value = value
    }
}
