package app.peripheral

import android.view.View
import app.pin.PeripheralDisconnectHandler

class ConnectClickListener(private val fragment: PeripheralFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Does nothing without an AUTH_KI argument, because authKi is only read in onCreate.
        fragment.authKi?.let {
            val viewModel = fragment.viewModel
            val completable = kb.e_2(
                kb.b_2(ScanDeviceService(it, viewModel)).d(yb.a_2.b),
                bb.b_2.a()
            )
            val observer = jb.b_2(
                DisconnectErrorHandler<Any>(viewModel),
                PeripheralDisconnectHandler(viewModel)
            )
            completable.a(observer)
            // Stored so onCleared can release it with the other subscriptions.
            viewModel.connectSubscription = observer
            fragment.hostActivity()?.onConnectStarted()
        }
    }
}
