package network

/** The main screen's name for the app's socket client. */
typealias MykiSocket = app.socket.SocketClient
