package weltevio

import app.model.UserTwofa
import java.util.Timer

class WeltevioListConsumer<T>(private val viewModel: WeltevioViewModel) : io.reactivex.rxjava3.functions.Consumer<T & Any> {
    override fun accept(t: T & Any) {
        val weltevio = t as List<UserTwofa>
        val liveData = viewModel.weltevio
        val value = weltevio.toList()
        // setValue must be called on the main thread. toList copies, so later changes to the
        // received list do not alter the stored value.
        liveData.setValue(value)
        // Start the once-per-second refresh the first time items arrive
        if (viewModel.timer == null) {
            val timer = Timer("TOTP Timer")
            viewModel.timer = timer
            timer.scheduleAtFixedRate(viewModel.TotpTickTask(), 0L, 1000L)
        }
    }
}
