/*
 * Extends UpdateCardCallback with a read-only DataSource of the same element type.
 */
package app.core

import app.util.DataSource
import app.util.UpdateCardCallback

interface Source<T> : UpdateCardCallback<T> {

    val source: DataSource<T>

}
