package app.accounts;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts AccountListHandler to Consumer. The handler's Unit result is discarded.
 */
public final class AccountListConsumer implements Consumer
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
