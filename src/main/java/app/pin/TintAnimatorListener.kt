/*
 * On each animation frame, applies the animator's current Int value as a color filter to
 * thirdIcon, and to firstIcon and secondIcon only when enable is true.
 */
package app.pin

import android.animation.ValueAnimator

class TintAnimatorListener(
    val enable: Boolean,
    val fragment: ChangePinFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (enable) {
            fragment.binding?.firstIcon?.setColorFilter(animation.animatedValue as Int)
            fragment.binding?.secondIcon?.setColorFilter(animation.animatedValue as Int)
        }
        fragment.binding?.thirdIcon?.setColorFilter(animation.animatedValue as Int)
    }
}
