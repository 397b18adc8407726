/*
 * Abstracts the host of a flex layout. It reports padding, direction, wrap and alignment settings,
 * and hands out children by plain or reordered index. It measures them through child specs and
 * accepts the flex lines built from them, exposing their largest main size and summed cross size.
 */
package app.flexbox;

import android.view.View;

import java.util.List;

public interface FlexContainer {

    int getPaddingLeft();

    int getPaddingTop();

    int getPaddingRight();

    int getPaddingBottom();

    int getPaddingStart();

    int getPaddingEnd();

    int getFlexItemCount();

    View getFlexItemAt(int index);

    View getReorderedFlexItemAt(int index);

    void addView(View view, int index);

    int getFlexDirection();

    int getFlexWrap();

    int getAlignItems();

    int getAlignContent();

    int getMaxLine();

    boolean isMainAxisHorizontal();

    int getViewIndex(View view);

    void setFlexLines(List<FlexLine> flexLines);

    int getLargestMainSize();

    int getSumOfCrossSize();

    List<FlexLine> getFlexLinesInternal();

    int getChildSpec(int widthSpec, int padding, int childDimension);

    int getChildMeasureSpec(int maxSize, int padding, int childDimension);

    int measureChildMainSize(View view, int widthSpec, int heightSpec);

    void addFlexLine(FlexLine flexLine);

    void layoutChildInLine(View view, int childTop, int childLeft, FlexLine mFlexLine);

}
