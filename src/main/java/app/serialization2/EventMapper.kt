/*
 * Maps a model to another of the same type, or to null.
 */
package app.serialization2

interface EventMapper<T> {
    fun map(model: T): T?
}
