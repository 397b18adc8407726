package hooks

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * The app's hook into RxJava: [handler] receives the errors that no subscriber can take
 * (RxJavaPlugins' error handler), for the RxJava 3 and RxJava 2 chains alike.
 */
object AppHooks {

    @JvmStatic
    var handler: Consumer<in Throwable>? = null
        set(value) {
            field = value
            RxJavaPlugins.setErrorHandler(value)
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(value?.let { consumer -> io.reactivex.functions.Consumer<Throwable> { consumer.accept(it) } })
        }
}
