/*
 * Function type with no parameters, called through invoke to yield R.
 */
package function

public interface Function0<out R> : Function<R> {
    public operator fun invoke(): R
}
