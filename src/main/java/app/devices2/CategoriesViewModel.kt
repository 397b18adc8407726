package app.devices2

import app.model.Device
import app.response.DevicesResponse
import io.realm.Realm
import java.util.concurrent.Callable

/**
 * The account's devices that the server knows and this vault does not (the disconnected ones):
 * each as a Device with the name, platform and public key the server has for it, marked
 * disconnected (its row shows that state and offers to connect it again).
 */
class CategoriesViewModel(
    private val response: DevicesResponse,
    private val dependencies: PairingDependencies
) : Callable<List<Device>> {
    override fun call(): List<Device> = Realm.getInstance(dependencies.realmConfiguration).use { realm ->
        response.data.orEmpty()
            .filter { realm.where(Device::class.java).equalTo("uuid", it.uuid).findFirst() == null }
            .map { data ->
                Device().apply {
                    deviceUuid = data.uuid
                    name = data.name.orEmpty()
                    os = "disconnected"
                    online = true
                    platform = data.platform
                    pushToken = data.publicKey
                }
            }
    }
}
