/*
 * Hands each value given to accept to the wrapped SetFingerprintObserver, which expects an
 * Integer.
 */
package app.security.lock;

import kotlin.jvm.functions.Function1;

public final class SetLockConsumer implements Oa.b_2 {
    public final Function1 handler;

    public SetLockConsumer(SetFingerprintObserver handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Object obj) {
        handler.invoke(obj);
    }
}
