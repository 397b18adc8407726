package app.valrifen.presenter;

public final class CompletingSubscriber implements reactive.AsyncAction {
    @Override
    public final void subscribe(operations.AsyncOperations.CompletableEmitter completableEmitter) {
        // Completes at once and does no other work.
        completableEmitter.onComplete();
    }
}
