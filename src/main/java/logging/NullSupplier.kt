/*
 * Function object that returns null every time it is invoked.
 */
package logging

object NullSupplier : () -> Any? {
    override fun invoke(): Any? = null
}
