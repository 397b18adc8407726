/*
 * Publishes one shared anonymous yc.a_2.a_3 instance typed with n_2.
 */
@file:JvmName("c_2")

package comparison

import Hc.n_2

@JvmField
val a: yc.a_2.a_3<n_2> = object : yc.a_2.a_3<n_2>() {}
