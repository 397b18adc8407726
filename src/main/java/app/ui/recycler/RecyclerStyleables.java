/*
 * Static helper that saves styleable attribute data for a RecyclerView. The caller supplies the
 * default style attribute, and the default style resource is 0.
 */
package app.ui.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerStyleables {
    public static void saveRecyclerStyleable(RecyclerView view, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray, int styleableId) {
        view.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, styleableId, 0);
    }
}
