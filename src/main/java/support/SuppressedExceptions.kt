package support

import java.lang.reflect.Method

open class a_2 {
    // Calls Throwable.addSuppressed through reflection when the runtime provides it.
    open fun a(cause: Throwable, exception: Throwable) {
        // If the lookup found no method, nothing is recorded and no error is raised.
        a_3.a?.invoke(cause, exception)
    }

    object a_3 {
        @JvmField
        val a: Method?

        init {
            // Runs once, when a_3 is first used; only public methods, inherited ones included, are
            // searched.
            val methods = Throwable::class.java.methods
            a = methods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            // Also looked up, but the result is never used.
            methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
