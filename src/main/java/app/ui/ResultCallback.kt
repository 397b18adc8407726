package app.ui

/** What a socket reply handler reports its result to: the emitter of the request's Single. */
typealias ResultCallback = io.reactivex.rxjava3.core.SingleEmitter<Any>
