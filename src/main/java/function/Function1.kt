/*
 * Function type taking one P1 argument, called through invoke returning R.
 */
package function

public interface Function1<in P1, out R> : Function<R> {
    public operator fun invoke(p1: P1): R
}
