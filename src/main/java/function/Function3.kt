/*
 * Function type taking P1, P2 and P3, called through invoke returning R.
 */
package function

public interface Function3<in P1, in P2, in P3, out R> : Function<R> {
    public operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
