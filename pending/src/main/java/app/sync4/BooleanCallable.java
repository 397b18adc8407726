/*
 * Adapts an action to a Callable: each call runs the action and casts its result to Boolean, so a
 * non-Boolean result throws ClassCastException.
 */
package app.sync4;

import pc.i_2;

import java.util.concurrent.Callable;

/**
 * Wraps a BooleanAction as a Callable.
 */
public final class BooleanCallable implements Callable<Boolean> {
    public final i_2 action;

    public BooleanCallable(BooleanAction action) {
        this.action = action;
    }

    @Override
    public Boolean call() {
        return (Boolean) action.invoke();
    }
}
