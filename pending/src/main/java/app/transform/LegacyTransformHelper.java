/*
 * Deprecated empty subclass adding nothing to TransformationChildHelper's inherited behavior.
 */
package app.transform;

import app.childhelper.TransformationChildHelper;

@Deprecated
public final class LegacyTransformHelper extends TransformationChildHelper {}
