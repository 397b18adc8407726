package app.peripheral

import app.model.ItemRecord

class PeripheralSuccessHandler<T>(val viewModel: PeripheralViewModel) : fb.c_2<ItemRecord> {

    override fun accept(value: ItemRecord) {
        // LiveData.setValue must run on the main thread. Setting it triggers OsIconUpdater.
        viewModel.peripheral.value = value
    }
}
