/*
 * Descriptor hooks: two calls do nothing, and the intersection-type case always throws an
 * AssertionError naming the types.
 */
package app.lazy

import java.util.LinkedHashSet
import od.F_2
import yc.e_2

public object DescriptorErrors {
    public fun ignoreDescriptor(descriptor: e_2?): Unit {
        return
    }
    public fun intersectionTypeError(types: LinkedHashSet<F_2>): F_2 {
        throw AssertionError("There should be no intersection type in existing descriptors, but found: ${types.joinToString()}")
    }

    public fun checkClassDescriptor(classDescriptor: e_2): Unit {
    }
}
