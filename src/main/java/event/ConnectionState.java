package event;

/** Posted on the event bus when the socket connects (disconnected false) or disconnects. */
public class ConnectionState {
    public boolean disconnected;

    public boolean isDisconnected() {
        return disconnected;
    }

    public void setDisconnected(boolean disconnected) {
        this.disconnected = disconnected;
    }

    @Override
    public String toString() {
        return "ConnectionState{disconnected=" + disconnected + "}";
    }
}
