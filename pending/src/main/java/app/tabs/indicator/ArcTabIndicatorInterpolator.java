/*
 * Moves the tab indicator between two tabs with eased edges, so it stretches toward the target tab
 * and then contracts, instead of sliding at a fixed width; each edge gets its own progress value
 * between the two tabs' measured spans.
 */
package app.tabs.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import app.animation.AnimationMath;

public final class ArcTabIndicatorInterpolator extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View currentTabView, View otherTabView, float percentage, Drawable indicatorView) {
        RectF currentLocation = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, currentTabView);
        RectF otherLocation = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, otherTabView);
        float radiusProgress;
        float vecticalProgress;
        // The edge on the side of travel follows the sine curve, which moves early, and the
        // trailing edge follows one minus cosine, which moves late; at percentage 0.5 that is
        // about 0.707 against 0.293, so the indicator is widest mid-way.
        if (currentLocation.left < otherLocation.left) {
            // Arcing right
            radiusProgress = (float) (1.0f - Math.cos(percentage * Math.PI / 2.0));
            vecticalProgress = (float) Math.sin(percentage * Math.PI / 2.0);
        } else {
            // Arcing left
            radiusProgress = (float) Math.sin(percentage * Math.PI / 2.0);
            vecticalProgress = (float) (1.0f - Math.cos(percentage * Math.PI / 2.0));
        }
        // Top and bottom are copied from the existing bounds, so only horizontal position changes.
        indicatorView.setBounds(
                AnimationMath.lerp(radiusProgress, (int) currentLocation.left, (int) otherLocation.left),
                indicatorView.getBounds().top,
                AnimationMath.lerp(vecticalProgress, (int) currentLocation.right, (int) otherLocation.right),
                indicatorView.getBounds().bottom);
    }
}
