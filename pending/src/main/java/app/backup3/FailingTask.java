package app.backup3;

import cb.p_2;

/**
 * Emits the fixed string "failed" through e on every call.
 */
public final class FailingTask implements p_2 {
    @Override
    public final void e(ob.a_2.a_3 emitter) {
        emitter.e("failed");
    }
}
