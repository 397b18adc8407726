/*
 * Cross-fades the tab indicator instead of sliding it: during the first half of the offset it
 * stays on the current tab while fading out, and during the second half it sits on the other tab
 * while fading in.
 */
package app.tabs.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import app.animation.AnimationMath;

public final class FadeTabIndicatorInterpolator extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View currentTabView, View otherTabView, float percentage, Drawable indicatorView) {
        final RectF tabLocation = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, percentage < 0.5f ? currentTabView : otherTabView);
        final float alpha = percentage < 0.5f
                ? AnimationMath.lerpInRange(1.0f, 0.0f, 0.0f, 0.5f, percentage)
                : AnimationMath.lerpInRange(0.0f, 1.0f, 0.5f, 1.0f, percentage);

        indicatorView.setBounds(
                (int) tabLocation.left,
                indicatorView.getBounds().top,
                (int) tabLocation.right,
                indicatorView.getBounds().bottom);
        // Drawable alpha runs from 0 to 255; the float is scaled and truncated, so 1.0 gives 255
        // and 0.5 gives 127.
        indicatorView.setAlpha((int) (alpha * 255));
    }
}
