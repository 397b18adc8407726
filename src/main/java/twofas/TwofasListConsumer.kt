package twofas

import app.model.UserTwofa
import java.util.Timer

class TwofasListConsumer<T>(private val viewModel: TwofasViewModel) : io.reactivex.rxjava3.functions.Consumer<T & Any> {
    override fun accept(t: T & Any) {
        val twofas = t as List<UserTwofa>
        val liveData = viewModel.twofas
        val value = twofas.toList()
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
