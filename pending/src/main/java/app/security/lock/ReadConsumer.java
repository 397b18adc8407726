/*
 * Passes each value received by accept to the Tab0BadgeUpdater it wraps, through that updater's
 * invoke method.
 */
package app.security.lock;

import app.accounts.Tab0BadgeUpdater;

import kotlin.jvm.functions.Function1;

public final class ReadConsumer implements Oa.b_2 {
    public final Function1 handler;

    public ReadConsumer(Tab0BadgeUpdater handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Object obj) {
        handler.invoke(obj);
    }
}
