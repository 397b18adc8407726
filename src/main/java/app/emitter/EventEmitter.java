package app.emitter;

import io.socket.emitter.Emitter;

/** The socket's event names, as its handlers know them. */
public final class EventEmitter {
    private EventEmitter() {
    }

    /** A handler of one server event, registered on the socket as its socket.io Listener. */
    public interface EventCallback extends Emitter.Listener {
    }
}
