/*
 * Runs each model through eventMapper, then serializes the mapped model; a null mapping gives
 * null.
 */
package app.serialization2

import app.functional.Serializer

class MappingSerializer<T>(
    val eventMapper: EventMapper<T>,
    val serializer: Serializer<T>
) : Serializer<T> {
    override fun serialize(model: T): String? = eventMapper.map(model)?.let(serializer::serialize)
}
