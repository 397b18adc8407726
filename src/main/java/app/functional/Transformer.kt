/*
 * A single-method interface that maps a P to an R, and a lambda can implement it.
 */
package app.functional

fun interface Transformer<P, R> {
    fun apply(p:P):R
}
