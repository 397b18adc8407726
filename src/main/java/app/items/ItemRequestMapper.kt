/*
 * Turns each JSONObject from the request chain into a Single built from
 * RequestUserItemCompletable, with the socket holder, that JSON and this record's uuid.
 */
package app.items

import app.model.BaseRecord
import org.json.JSONObject
import io.reactivex.rxjava3.core.Single
import app.valrifen.presenter.RequestUserItemCompletable
import io.reactivex.rxjava3.functions.Function as e_2

class ItemRequestMapper(
    private val viewModel: ItemsViewModel,
    private val item: BaseRecord,
) : e_2<JSONObject, Single<*>> {
    override fun apply(it: JSONObject): Single<*> {
        return Single.create(RequestUserItemCompletable(viewModel.emitRequestUserItemUseCase, it, item.uuid))
    }
}
