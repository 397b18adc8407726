package app.items

import app.model.BaseRecord
import org.json.JSONObject
import app.valrifen.presenter.RequestUserItemCompletable
import fb.e_2

/**
 * Pairs each notification request JSON with this record's id so it can be emitted as a user-item
 * request.
 */
class ItemRequestMapper(
    private val viewModel: ItemsViewModel,
    private val item: BaseRecord,
) : e_2<JSONObject, cb.m_2<*>> {
    override fun apply(it: JSONObject): cb.m_2<*> {
        return ob.a_2(RequestUserItemCompletable(viewModel.emitRequestUserItemUseCase, it, item.id))
    }
}
