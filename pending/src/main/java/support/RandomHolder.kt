/*
 * Exposes one shared fc.a_2 instance as a static field for Java callers.
 */
package support

object b_2 {
    @JvmField
    val a = fc.a_2()
}
