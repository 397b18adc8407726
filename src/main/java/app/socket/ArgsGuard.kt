package app.socket

/** Checks of the argument array an event handler gets. */
object ArgsGuard {
    @JvmStatic fun check(args: Array<out Any?>?) = SocketClient.checkArgs(args)
    @JvmStatic fun validate(args: Array<out Any?>?) = SocketClient.checkArgs(args)
}
