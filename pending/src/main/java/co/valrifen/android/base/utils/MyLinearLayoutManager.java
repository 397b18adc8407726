/*
 * A horizontal linear layout manager whose overridden O0 check always returns false.
 */
package co.valrifen.android.base.utils;

import androidx.recyclerview.widget.LinearLayoutManager;

public class MyLinearLayoutManager extends LinearLayoutManager {

    protected MyLinearLayoutManager() {
        super(HORIZONTAL);
    }

    @Override
    public final boolean O0() {
        return false;
    }
}
