package app.callbacks;

/** A callback handed one value (ConsumerDispatcher's observer form). */
public interface ValueCallback {
    void accept(Object value);
}
