/*
 * Single-method callback that takes one T and returns nothing.
 */
package util.functional;

@FunctionalInterface
public interface Consumer2<T> {
	abstract void accept(T val);
}
