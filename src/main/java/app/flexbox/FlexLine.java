/*
 * Holds one row or column of a flex layout as public mutable fields: sizes, the child index range,
 * flex totals, baseline, and a bounding box that addItem widens.
 */
package app.flexbox;

import android.view.View;

import java.util.ArrayList;

public final class FlexLine {

    public int mMainSize;
    public int mCrossSize;
    public int mFirstIndex;
    public int mLastIndex;
    public float mTotalFlexGrow;
    public float mTotalFlexShrink;
    public int mMaxBaseline;
    /**
     * Bounds start inverted, with left and top at the maximum int and right and bottom at the
     * minimum, so the first addItem call sets them from that view.
     */
    public int mLeft = Integer.MAX_VALUE;
    public int mTop = Integer.MAX_VALUE;
    public int mRight = Integer.MIN_VALUE;
    public int mBottom = Integer.MIN_VALUE;
    public final ArrayList mItems = new ArrayList<>();

    /**
     * Main size minus main-axis padding; for example, 300 with padding 20 gives 280.
     */
    public final int getMainSize() {
        return mMainSize - mPaddingMain;
    }

    public final void addItem(View view, int index, int itemLengthAlongMainAxis,
                 int itemLengthAlongCrossAxis, int maxBaselineAboveAnchor) {
        // Grows the line bounds to cover the view, its margins and the given extra offsets
        FlexItem lp = (FlexItem) view.getLayoutParams();
        mLeft = Math.min(mLeft, view.getLeft() - lp.getMarginLeft() - index);
        mTop = Math.min(mTop, view.getTop() - lp.getMarginTop() - itemLengthAlongMainAxis);
        mRight = Math.max(mRight, view.getRight() + lp.getMarginRight() + itemLengthAlongCrossAxis);
        mBottom = Math.max(mBottom, view.getBottom() + lp.getMarginBottom() + maxBaselineAboveAnchor);
    }

    public int mDummyIndex;
    public int mSumCrossSize;
    public boolean mHasBaseline;
    public int mItemCount;
    public int mPaddingMain;
    public boolean mWrapped;

}
