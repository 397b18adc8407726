/*
 * Wraps a Callback as a Runnable, so running it calls fire on that callback.
 */
package logging

class CallbackRunnable(private val outer: Callback) : Runnable {
    override fun run() {
        outer.fire()
    }
}
