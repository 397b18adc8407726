/*
 * Holds either a MykiPresenter or a Result in target, depending on the constructor used. apply
 * ignores its input and returns target as a Result, while run dereferences the presenter's
 * perfTracer, so each works only with the matching constructor.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.functions.Action;
import app.mapping.Result;
import app.mapping.Source;
import app.tracing.Trace;

public final class ItemMapper implements Action, Function {
    public final Object target;

    public ItemMapper(MykiPresenter mykiPresenter, Trace traceSpan) {
        this.target = mykiPresenter;
    }

    @Override // util.functional.Function2
    public Object apply(Object obj) {
        Source source = (Source) obj;
        return (Result) this.target;
    }

    @Override // app.async.functions.InitializerCallback
    public void run() {
        ((MykiPresenter) this.target).perfTracer.getClass();
    }

    public ItemMapper(Result result) {
        this.target = result;
    }
}
