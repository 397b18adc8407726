package app.security.lock;

import function.l_2;

/**
 * Forwards each value to SetFingerprintObserver; the returned value is ignored.
 */
public final class SetLockConsumer implements Oa.b_2 {
    public final l_2 handler;

    public SetLockConsumer(SetFingerprintObserver handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Object obj) {
        handler.invoke(obj);
    }
}
