/*
 * Contract for creating a PassphraseHolder.Value and for attaching a State.
 */
package app.core

import app.util.PassphraseHolder

interface StateProvider {

    fun createState(): PassphraseHolder.Value

    fun attach(state: State)
}
