package app.sync4

import app.socket.SocketClient
import javax.inject.Inject

/** The socket the answer to another device's item request goes out on (emitRequestUserItemUseCase). */
class SocketHolder @Inject constructor(@JvmField val socket: SocketClient)
