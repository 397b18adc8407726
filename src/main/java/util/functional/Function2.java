/*
 * Single-method function that maps one T to an R.
 */
package util.functional;

@FunctionalInterface
public interface Function2<T, R> {
	abstract R apply(T val);
}
