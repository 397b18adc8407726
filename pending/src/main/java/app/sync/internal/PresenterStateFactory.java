package app.sync.internal;

/**
 * Supplies the {@code Ba.d_2.a_2} instance reached through the outer object.
 */
public final class PresenterStateFactory extends Aa.u_2.i_2<Ba.a_2, Ba.y_2> {

    public final Aa.u_2 outer;

    public PresenterStateFactory(Aa.u_2 outer) {
        // i_2 is an inner class of Aa.u_2, so its constructor needs outer as the enclosing
        // instance.
        outer.super();
        this.outer = outer;
    }

    @Override
    public final Aa.h<Ba.a_2, Ba.y_2, ?, ?> d() {
        return (Ba.d_2.a_2) this.outer.P.F.v().i;
    }
}
