package app.twofa2

import app.folders2.CategoryNameSource
import app.model.UserTwofa
import org.json.JSONObject
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * A handler shared by two streams.
 *
 * As a consumer it publishes a loaded [UserTwofa] to the [TwofaViewModel] it holds;
 * as a function it builds a [CategoryNameSource] from the [JSONObject] it holds.
 */
class TwofaStreamHandler(
    private val viewModel: Any,
) : Consumer<UserTwofa>, Function<String, Any> {
    /**
     * Publishes the emitted [UserTwofa] to the view model's state.
     */
    override fun accept(value: UserTwofa) {
        (viewModel as TwofaViewModel).twofaState.setValue(value)
    }

    /**
     * Returns a single that runs a [CategoryNameSource] for the held [JSONObject];
     * the incoming value itself is not used.
     */
    override fun apply(json: String): Any {
        // The held object must be a JSONObject here. An instance built around a TwofaViewModel may
        // only be used as a consumer, or this cast throws.
        val source = CategoryNameSource(viewModel as JSONObject, 1)
        return Single.create(source)
    }
}
