package app.valrifen.presenter;

/**
 * Branch (the execute role on a q6.o_2 target, a library class that exists nowhere) of the
 * R8-merged class TargetErrorConsumerAction; rejoins it when its caller builds. execute always
 * returns null.
 */
public final class TargetErrorConsumerActionExecutor implements s6.b_2.a_2 {
    public final Object target;

    @Override
    public Object execute() {
        ((q6.o_2) this.target).i.o();
        return null;
    }

    public TargetErrorConsumerActionExecutor(q6.o_2 target) {
        this.target = target;
    }
}
