/*
 * Fixed set of the six event type names treated as supported.
 */
package app.rum

object RumEventTypes {

    val SUPPORTED = setOf(
        "view",
        "action",
        "resource",
        "long_task",
        "error",
        "rum"
    )

}
