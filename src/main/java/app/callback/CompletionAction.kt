package app.callback

import io.reactivex.rxjava3.functions.Action

/** An action run when a request ends, either way (doFinally). */
interface CompletionAction : Action
