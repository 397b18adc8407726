/*
 * Adapts a FingerprintErrorHandler to Oa.b_2 by passing each accepted value straight to its
 * invoke.
 */
package app.security.lock;

import kotlin.jvm.functions.Function1;

public final class FingerprintErrorConsumer implements Oa.b_2 {
    public final Function1 handler;

    public FingerprintErrorConsumer(FingerprintErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Object obj) {
        handler.invoke(obj);
    }
}
