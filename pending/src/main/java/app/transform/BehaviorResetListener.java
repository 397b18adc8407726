/*
 * Animator listener tied to one ExpandableTransformationBehavior that acts only when an animation
 * ends. Android also calls onAnimationEnd after a cancellation, so the behavior is reset in both
 * cases.
 */
package app.transform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public final class BehaviorResetListener extends AnimatorListenerAdapter {
  public final ExpandableTransformationBehavior behavior;

  public BehaviorResetListener(ExpandableTransformationBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    // Drops the behavior's reference to the animation that just finished.
    behavior.b = null;
  }
}
