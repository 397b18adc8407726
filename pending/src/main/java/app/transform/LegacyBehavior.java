/*
 * Deprecated empty subclass that inherits all behavior from ExpandableBehavior unchanged.
 */
package app.transform;

import app.expandable.ExpandableBehavior;

@Deprecated
public final class LegacyBehavior extends ExpandableBehavior {}
