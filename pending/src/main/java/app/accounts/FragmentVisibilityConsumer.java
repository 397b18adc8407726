package app.accounts;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts FragmentListHandler to Consumer. The handler's mode decides what type the value must be.
 */
public final class FragmentVisibilityConsumer implements Consumer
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
