/*
 * Holds a type parameter with its in and out projections.
 */
package captured.types

import od.F_2
import yc.d0_2

internal class CapturedTypeProjections(val typeParameter: d0_2, val inProjection: F_2, val outProjection: F_2)
