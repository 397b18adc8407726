package app.devices2

import io.reactivex.rxjava3.functions.Consumer

import app.model.ItemRecord
import io.realm.T0_2

internal class DeviceConsumer<T>(private val viewModel: DevicesViewModel) : Consumer<Any?> {
        override fun accept(it: Any?) {
            // Unchecked generic cast: only the T0_2 type itself is verified here.
            val peripherals = it as T0_2<ItemRecord>
            viewModel.peripheralsLiveData.j(peripherals)
        }
    }
