package app.async.operators

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * One step of a request chain: [source]'s value goes to [mapper], and the single the mapper makes
 * of it gives this step's value (a flatMap).
 */
class ApiRequest<T : Any>(
    private val source: SingleSource<T>,
    private val mapper: Function<in T, *>,
) : Single<Any>() {
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        Single.wrap(source).flatMap { value -> mapper.apply(value) as SingleSource<Any> }.subscribe(observer)
    }
}
