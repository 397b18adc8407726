/*
 * Rx Consumer that passes each value to the wrapped callback through invoke. Any exception the
 * callback throws reaches the caller of accept.
 */
package app.accounts;

import accounts.AccountsListCallback;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts AccountsListCallback to Consumer, discarding the callback's result.
 */
public final class EventConsumer implements Consumer
{
    public final Function1 handler;
    
    public EventConsumer(final AccountsListCallback handler) {
        this.handler = handler;
    }
    
    @Override
    public final void accept(final Object o) {
        this.handler.invoke(o);
    }
}
