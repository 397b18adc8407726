/*
 * Exposes one default codec element and one default adapter, each created once and shared.
 */
package app.shared

import adapters.CodecAdapter
import math.galois.Gf929Element

object SharedCodecs {
    @JvmField
    val defaultCodec = Gf929Element(0)

    @JvmField
    val defaultAdapter = CodecAdapter()
}
