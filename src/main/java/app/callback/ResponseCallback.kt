package app.callback

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

/** The step a sync chain ends with when it has nothing more to do: it completes at once. */
class ResponseCallback : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        emitter.onComplete()
    }
}
