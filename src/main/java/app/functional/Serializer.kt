/*
 * A single-method interface that turns a T into a String, and a lambda can implement it.
 */
package app.functional

fun interface Serializer<T> {
    fun serialize(obj: T):String
}
