package app.ui.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** A row of the country sheet (layout country_item): flag and name. */
public final class CountryItemBinding implements ViewBinding {

    @NonNull public final LinearLayout root;

    public final ImageView flag;

    public final TextView name;

    private CountryItemBinding(@NonNull LinearLayout root, View[] views) {
        this.root = root;
        this.flag = (ImageView) views[0];
        this.name = (TextView) views[1];
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static CountryItemBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView, R.id.country_item_flag, R.id.country_item_name);
        return new CountryItemBinding((LinearLayout) rootView, views);
    }
}
