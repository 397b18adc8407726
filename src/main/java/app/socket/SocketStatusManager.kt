package app.socket

object SocketStatusManager {
    /** The handler reads args[0], so an event without arguments is refused here. */
    @JvmStatic
    fun requireValidArgsSize(args: Array<out Any?>?) {
        SocketClient.checkArgs(args)
        require(args!!.isNotEmpty()) { "no event arguments" }
    }
}
