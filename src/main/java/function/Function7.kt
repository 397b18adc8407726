/*
 * Seven-parameter function type over result R, adding no members beyond Function.
 */
package function

public interface Function7<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : Function<R> {
}
