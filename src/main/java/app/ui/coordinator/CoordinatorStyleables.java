/*
 * Records styled-attribute data for a CoordinatorLayout. It passes a fixed default style attribute
 * id and 0 as the default style resource.
 */
package app.ui.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorStyleables {
    public static void saveCoordinatorStyleable(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        layout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 2130968926, 0);
    }
}
