/*
 * Completes the Single with the string "failed" as a success value, never with an error.
 */
package app.backup3;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

public final class FailingTask implements SingleOnSubscribe<Object> {
    @Override
    public final void subscribe(SingleEmitter<Object> emitter) {
        emitter.onSuccess("failed");
    }
}
