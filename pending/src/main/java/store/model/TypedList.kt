/*
 * Node list that is both an ArrayList and an ItemCollection; each override forwards straight to
 * ArrayList.
 */
package store.model

import java.util.ArrayList

class TypedList(capacity: Int) :
    ArrayList<Node>(capacity),
    ItemCollection {
    /**
     * These forwards keep ArrayList behaviour: lookups and removal compare with Node equals.
     */
    override fun contains(value: Node): Boolean {
        return super.contains(value)
    }

    override fun indexOf(value: Node): Int {
        return super.indexOf(value)
    }

    override fun lastIndexOf(value: Node): Int {
        return super.lastIndexOf(value)
    }

    override fun remove(value: Node): Boolean {
        return super.remove(value)
    }
}
