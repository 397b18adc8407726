package app.security.lock;

import function.l_2;

/**
 * Adapts the error handler to the consumer interface, discarding the handler's return value.
 */
public final class FingerprintErrorConsumer implements Oa.b_2 {
    public final l_2 handler;

    public FingerprintErrorConsumer(FingerprintErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Object obj) {
        handler.invoke(obj);
    }
}
