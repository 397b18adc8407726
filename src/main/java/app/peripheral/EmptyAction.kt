package app.peripheral

import io.reactivex.rxjava3.functions.Action

/** A completion that needs no handling. */
class EmptyAction : Action {
    override fun run() {}
}
