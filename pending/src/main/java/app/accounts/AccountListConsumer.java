package app.accounts;

import consumer.Consumer1;
import function.Function1;

/**
 * Adapts AccountListHandler to Consumer1. The handler's Unit result is discarded.
 */
public final class AccountListConsumer implements Consumer1
{
    public final Function1 handler;
    
    public AccountListConsumer(final AccountListHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public final void accept(final Object o) {
        this.handler.invoke(o);
    }
}
