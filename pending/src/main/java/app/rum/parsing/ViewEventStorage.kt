/*
 * Binds FileEventWriter to ViewEvent, passing all five constructor arguments through unchanged and
 * adding no behaviour of its own.
 */
package app.rum.parsing

import app.functional.Serializer
import app.model2.ViewEvent
import app.storage.FileEventWriter
import files.FileReader
import math.galois.Gf929Element
import persistence.EventWriter
import persistence.RequestFactory

internal class ViewEventStorage(
    fileProvider: FileReader,
    serializer: Serializer<ViewEvent>,
    fileWriter: EventWriter,
    logger: Gf929Element,
    config: RequestFactory
) : FileEventWriter<ViewEvent>(fileProvider, serializer, fileWriter, logger, config)
