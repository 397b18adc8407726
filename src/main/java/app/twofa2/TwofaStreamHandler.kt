package app.twofa2

import app.folders2.CategoryNameSource
import app.model.UserTwofa
import org.json.JSONObject

/**
 * A handler shared by two streams.
 *
 * As a consumer it publishes a loaded [UserTwofa] to the [TwofaViewModel] it holds;
 * as a function it builds a [CategoryNameSource] from the [JSONObject] it holds.
 */
class TwofaStreamHandler(
    private val viewModel: Any,
) : fb.c_2<UserTwofa>, fb.e_2<String, Any> {
    /**
     * Publishes the emitted [UserTwofa] to the view model's state.
     */
    override fun accept(value: UserTwofa) {
        (viewModel as TwofaViewModel).twofaState.j(value)
    }

    /**
     * Returns a single that runs a [CategoryNameSource] for the held [JSONObject];
     * the incoming value itself is not used.
     */
    override fun apply(json: String): Any {
        // The held object must be a JSONObject here. An instance built around a TwofaViewModel may
        // only be used as a consumer, or this cast throws.
        val source = CategoryNameSource(viewModel as JSONObject, 1)
        return ob.a_2(source)
    }
}
