/*
 * Forwards each value given to accept to the wrapped LockReadErrorHandler's invoke, adding no
 * handling of its own.
 */
package app.security.lock;

import kotlin.jvm.functions.Function1;

public final class LockReadConsumer implements Oa.b_2 {
    public final Function1 handler;

    public LockReadConsumer(LockReadErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Object obj) {
        handler.invoke(obj);
    }
}
