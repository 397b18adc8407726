/*
 * Four-parameter function type over result R, adding no members beyond Function.
 */
package function

public interface Function4<in P1, in P2, in P3, in P4, out R> : Function<R> {
}
