package app.accounts;

import consumer.Consumer1;
import function.Function1;

/**
 * Adapts AccountsListCallback to Consumer1, discarding the callback's result.
 */
public final class EventConsumer implements Consumer1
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
