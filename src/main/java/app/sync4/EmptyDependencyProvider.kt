/*
 * Injectable class with no members; constructing it needs no dependencies.
 */
package app.sync4

import javax.inject.Inject

class EmptyDependencyProvider @Inject constructor()
