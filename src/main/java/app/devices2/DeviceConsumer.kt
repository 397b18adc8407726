package app.devices2

import io.reactivex.rxjava3.functions.Consumer

import app.model.ItemRecord

internal class DeviceConsumer<T>(private val viewModel: DevicesViewModel) : Consumer<Any> {
        override fun accept(it: Any) {
            // Unchecked generic cast: only the List type itself is verified here.
            val peripherals = it as List<ItemRecord>
            viewModel.peripheralsLiveData.setValue(peripherals)
        }
    }
