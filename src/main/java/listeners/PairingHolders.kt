package listeners

/** The socket holder the pairing view model is handed for its connection.init callback. */
typealias SocketHolder = auth.SocketHolder

/** The socket holder the pairing view model is handed for its connection.do listener. */
typealias ListenerTag = auth.SocketHolder
