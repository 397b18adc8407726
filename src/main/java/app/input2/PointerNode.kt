/*
 * Its toString returns one fixed text showing three fields as null.
 */
package app.input2

class PointerNode {
    fun clear() {
        throw NullPointerException()
    }

    override fun toString(): String =
            "Node(pointerInputFilter=null, children=null, pointerIds=null)"
}
