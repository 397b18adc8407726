/*
 * Adapts a function into a Producer by forwarding each produceNewData call to the stored lambda.
 */
package app.memo

import datastore.Producer
import datastore.ProduceScope

class ProducerCache<T>(
    @JvmField val produceNewData: (ProduceScope) -> T
) : Producer<T> {

    override fun produceNewData(scope: ProduceScope): T {
        return produceNewData.invoke(scope)
    }
}
