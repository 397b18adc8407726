/*
 * Abstract state with a mutable count, an optional next link, and a newState factory.
 */
package app.core

import app.util.PassphraseHolder

abstract class State {

    var count = 0

    var next: State? = null

    abstract fun newState(): PassphraseHolder.Value
}
