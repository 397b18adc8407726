package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** The country sheet (layout country_picker): search field, country rows and the close button. */
public final class CountryPickerBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final EditText searchInput;

    public final RecyclerView recyclerView;

    public final Button button;

    private CountryPickerBinding(@NonNull LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        this.searchInput = (EditText) views[0];
        this.recyclerView = (RecyclerView) views[1];
        this.button = (Button) views[2];
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CountryPickerBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView, R.id.country_picker_search, R.id.country_picker_list, R.id.country_picker_close);
        return new CountryPickerBinding((LinearLayout) rootView, views);
    }
}
