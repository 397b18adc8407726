package app.socket

import android.content.Context
import android.os.Bundle
import apimodule.ApiModule
import app.domain.UserRepository
import auth.AuthListener
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import javax.inject.Inject
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import socket.SocketEventListener

/**
 * The app's socket.io connection to the server ([connection], also reached as emitter, ioSocket,
 * eventEmitter and events) and the app-side listeners of its events. send and dispatch send an
 * event with its JSON to the server; emit does the same and also hands the event, its values in a
 * Bundle, to the listeners registered with makeConnection or onAuth. A null payload or a name that
 * socket.io keeps for itself ("connect", "disconnect", ...) stays on this side: emit hands it only
 * to those listeners, send and dispatch to the connection's own listeners of that name.
 */
@Singleton
class SocketClient @Inject constructor(
    @JvmField val context: Context,
    @JvmField val eventBus: EventBus,
    @JvmField val tokenStore: UserRepository,
) {
    /** The server of the region chosen in the settings, read anew on each use. */
    val url: String get() = ApiModule.serverUrl(ApiModule.region(context))
    val options: IO.Options = IO.Options()

    @JvmField var eventEmitter: Socket = SocketFactory.create(url, options)
    @JvmField var events: Socket = eventEmitter
    var connection: Socket
        get() = eventEmitter
        set(value) {
            eventEmitter = value
            events = value
        }
    val emitter: Socket get() = eventEmitter
    val ioSocket: Socket get() = eventEmitter

    @JvmField var connected = false
    @JvmField val socket: SocketClient = this
    val client: SocketClient get() = this
    @JvmField val listeners = Listeners()

    private val appListeners = LinkedHashMap<String, MutableList<Any>>()

    init {
        registerEvents(connection)
    }

    /** Listeners of the connection's events by name: add puts one on, remove takes all off. */
    inner class Listeners {
        fun add(event: String, listener: Emitter.Listener) {
            connection.on(event, listener)
        }

        fun remove(event: String) {
            connection.off(event)
        }
    }

    /** The handlers of the connection's own events. */
    fun registerEvents(socket: Socket) {
        socket.on(Socket.EVENT_CONNECT, ConnectHandler(this))
        socket.on(Socket.EVENT_DISCONNECT, DisconnectHandler(this))
        socket.on(Socket.EVENT_CONNECT_ERROR, ConnectErrorLogger())
    }

    fun connect() {
        connection.connect()
    }

    /** Reconnects when the connection was lost. */
    fun setAlive() {
        if (!connection.connected()) {
            connection.connect()
        }
    }

    /** The background service's start: connects unless connected. */
    fun start() = setAlive()

    fun disconnect() {
        connection.disconnect()
    }

    /** Drops every listener and the connection. */
    fun release() {
        synchronized(appListeners) { appListeners.clear() }
        connection.off()
        connection.disconnect()
    }

    /** Asks the peers of the account to sync. */
    fun requestSync() {
        send(JSONObject(), "peerSyncRequest")
    }

    fun on(event: String, listener: Emitter.Listener) {
        connection.on(event, listener)
    }

    /** A handler that takes the event's argument array as its one value. */
    fun on(event: String, listener: (Any?) -> Unit) {
        connection.on(event) { args -> listener(args) }
    }

    fun once(event: String, listener: Emitter.Listener) {
        connection.once(event, listener)
    }

    fun off(event: String) {
        connection.off(event)
    }

    fun addListener(event: String, listener: (Array<Any?>) -> Unit) {
        connection.on(event) { args -> listener(arrayOf<Any?>(*args)) }
    }

    fun makeConnection(event: String, listener: SocketEventListener) = register(event, listener)

    fun removeConnection(listener: SocketEventListener) = unregister(listener)

    fun onAuth(event: String, listener: AuthListener) = register(event, listener)

    fun offAuth(listener: AuthListener) = unregister(listener)

    private fun register(event: String, listener: Any) {
        synchronized(appListeners) { appListeners.getOrPut(event) { ArrayList() }.add(listener) }
    }

    private fun unregister(listener: Any) {
        synchronized(appListeners) { appListeners.values.forEach { it.remove(listener) } }
    }

    fun send(data: JSONObject?, event: String) {
        if (event in RESERVED_EVENTS) {
            connection.listeners(event).forEach { it.call(data) }
        } else {
            connection.emit(event, data)
        }
    }

    fun dispatch(data: JSONObject?, event: String) = send(data, event)

    fun emit(data: JSONObject?, event: String) {
        if (data != null && event !in RESERVED_EVENTS) {
            connection.emit(event, data)
        }
        val bundle = data?.let { json ->
            Bundle().also { b -> json.keys().forEach { key -> b.putString(key, json.opt(key)?.toString()) } }
        }
        val targets = synchronized(appListeners) { appListeners[event]?.toList() } ?: return
        for (listener in targets) {
            when (listener) {
                is SocketEventListener -> listener.onEvent(bundle, event)
                is AuthListener -> listener.onEvent(bundle, event)
            }
        }
    }

    /** An event handler of the server's events, as the socket.io Listener. */
    interface EventCallback : Emitter.Listener

    /** Checks of the argument array an event handler gets. */
    object ArgsGuard {
        @JvmStatic fun check(args: Array<out Any?>?) = checkArgs(args)
        @JvmStatic fun validate(args: Array<out Any?>?) = checkArgs(args)
        @JvmStatic fun requireArgs(args: Array<out Any?>?) = checkArgs(args)
        @JvmStatic fun checkArgs(args: Array<out Any?>?) = SocketClient.checkArgs(args)
    }

    object Args {
        @JvmStatic fun check(args: Array<out Any?>?) = checkArgs(args)
    }

    companion object {
        private val RESERVED_EVENTS = setOf(Socket.EVENT_CONNECT, Socket.EVENT_CONNECT_ERROR, Socket.EVENT_DISCONNECT)

        @JvmStatic
        fun checkArgs(args: Array<out Any?>?) {
            requireNotNull(args) { "args" }
        }

        @JvmStatic
        fun processArgs(args: Array<out Any?>?) = checkArgs(args)
    }
}
