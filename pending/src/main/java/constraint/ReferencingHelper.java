/*
 * A ConstraintHelper base that can push its own visibility and elevation onto views found by id in
 * its parent. h reads the styled attributes and turns either switch on; onAttachedToWindow then,
 * when the parent is a ConstraintLayout, copies the helper's visibility to each found view and
 * adds its elevation to their translationZ. setElevation and setVisibility store the new value
 * through super before calling d().
 */
package constraint;

import widgets.WidgetLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ReferencingHelper extends ConstraintHelper {
    /**
     * Both switches start false, and h only ever sets them to true, never back.
     */
    public boolean applyVisibility;
    public boolean applyElevation;

    // hook for subclasses, does nothing by default
    public void updatePreLayout(WidgetLayout iWidget, int i, int i2) {
    }

    public ReferencingHelper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // androidx.constraintlayout.widget.ConstraintHelper
    public final void f(ConstraintLayout constraintLayout) {
        e(constraintLayout);
    }

    @Override // androidx.constraintlayout.widget.ConstraintHelper
    public void h(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes;
        int index;
        super.h(attributeSet);
        if (attributeSet != null) {
            // Only attributes actually set in the XML are visited, because getIndexCount and
            // getIndex cover just those; the array is recycled after the loop so the system can
            // reuse it.
            obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, Styleable.constraintLayout);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                index = obtainStyledAttributes.getIndex(i);
                // index 6 turns on visibility forwarding, index 22 elevation forwarding
                if (index == 6) {
                    this.applyVisibility = true;
                } else if (index == 22) {
                    this.applyElevation = true;
                }
            }
            obtainStyledAttributes.recycle();
        }
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        ViewParent parent;
        View view;
        int visibility;
        float elevation;
        super.onAttachedToWindow();
        // With neither switch on, or with a parent that is not a ConstraintLayout, attaching
        // leaves every other view unchanged.
        if (this.applyVisibility || this.applyElevation) {
            parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                visibility = getVisibility();
                elevation = getElevation();
                for (int i = 0; i < this.b; i++) {
                    int viewId = this.a[i];
                    view = constraintLayout.a.get(viewId);
                    // Ids with no matching view in the parent are skipped. Elevation is added, not
                    // assigned: a translationZ of 2 with elevation 4 becomes 6, and zero or
                    // negative elevation leaves it as it was.
                    if (view != null) {
                        if (this.applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        if (this.applyElevation && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override // android.view.View
    public void setElevation(float f) {
        super.setElevation(f);
        d();
    }

    @Override // android.view.View
    public void setVisibility(int i) {
        super.setVisibility(i);
        d();
    }
}
