/*
 * Bare View that only code can create: it has no AttributeSet constructor, so XML inflation cannot
 * build it.
 */
package app.tabs.indicator;

import android.content.Context;
import android.view.View;

public final class TabIndicatorView extends View {
    public TabIndicatorView(Context context) {
        super(context);
    }
}
