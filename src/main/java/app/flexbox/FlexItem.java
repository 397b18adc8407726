/*
 * Layout parameters a flex child exposes: grow and shrink factors, margins, order, self-alignment,
 * size bounds, wrap-before and basis percent. Being Parcelable, they can be written to a parcel.
 */
package app.flexbox;

import android.os.Parcelable;

public interface FlexItem extends Parcelable {

    void setOrder(int order);

    void setAlignSelf(int alignSelf);

    float getFlexGrow();

    float getFlexShrink();

    int getMarginLeft();

    int getMarginTop();

    int getMarginRight();

    int getMarginBottom();

    int getMarginStart();

    int getMarginEnd();

    int getOrder();

    int getAlignSelf();

    int getMinWidth();

    int getMinHeight();

    int getMaxWidth();

    int getMaxHeight();

    boolean isWrapBefore();

    float getFlexBasisPercent();

}
