/*
 * Binds FileEventWriter to UserInfo, passing all five constructor arguments through unchanged and
 * adding no behaviour of its own.
 */
package app.rum.parsing

import app.functional.Serializer
import app.model2.UserInfo
import app.storage.FileEventWriter
import files.FileReader
import math.galois.Gf929Element
import persistence.EventWriter
import persistence.RequestFactory

internal class ActionEventStorage(
    fileProvider: FileReader,
    serializer: Serializer<UserInfo>,
    fileWriter: EventWriter,
    logger: Gf929Element,
    config: RequestFactory
) : FileEventWriter<UserInfo>(fileProvider, serializer, fileWriter, logger, config)
