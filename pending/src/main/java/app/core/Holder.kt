/*
 * Holds an optional delegate and declares an empty generic Token type.
 */
package app.core

class Holder {

    var delegate: Delegate? = null

    class Token<T>
}
