/*
 * Holds a single lateinit state that must be assigned before any read.
 */
package lock.state

import migration.BaseMigration

class SessionHolder : BaseMigration {
    lateinit var state: SubscribeSuccessHandler
}
