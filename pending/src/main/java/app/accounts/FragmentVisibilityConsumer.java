package app.accounts;

import consumer.Consumer1;
import function.Function1;

/**
 * Adapts FragmentListHandler to Consumer1. The handler's mode decides what type the value must be.
 */
public final class FragmentVisibilityConsumer implements Consumer1
{
    public final Function1 handler;
    
    public FragmentVisibilityConsumer(final FragmentListHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public final void accept(final Object o) {
        this.handler.invoke(o);
    }
}
