/*
 * Function type taking P1 and P2, called through invoke returning R.
 */
package function

public interface Function2<in P1, in P2, out R> : Function<R> {
    public operator fun invoke(p1: P1, p2: P2): R
}
