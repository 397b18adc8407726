/*
 * Shows a searchable country list in a bottom sheet. When the view is created it binds its views,
 * installs a text watcher that rebuilds the adapter's filtered list on every edit, then builds the
 * full list from the platform's ISO country codes sorted by display name, appends Kosovo, and
 * attaches the adapter to the recycler view. The adapter is driven directly through its
 * allCountries and filteredCountries fields, so countryAdapter must be assigned before
 * onViewCreated runs. Cancel taps reach onCancelClick through the ButterKnife binding.
 */
package co.valrifen.android.ui.signup.verify.country_picker;

import helpers.FragmentHelper;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jumpcloud.pwm.android.R;

import country.CountryAdapter;
import country.CountryInfo;
import country.SimpleCountryInfo;

import app.common.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class CountryPickerDialog extends BottomSheetDialogFragment {
  @BindView
  public EditText searchEditText;

  @BindView
  public RecyclerView contentUiRecyclerView;

  public CountryAdapter countryAdapter;

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    return inflater.inflate(R.layout.country_picker_view, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    ButterKnife.bind(this, view);

    searchEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        CountryAdapter adapter = countryAdapter;
        String query = s.toString();
        // A fresh list is needed on each edit: at first filteredCountries is the same list that
        // allCountries wraps, so adding to it in place would grow the full list.
        adapter.filteredCountries = new ArrayList<>();
        if (StringUtils.isEmpty(query)) {
          adapter.filteredCountries.addAll(adapter.allCountries);
        } else {
          String lowerQuery = query.toLowerCase();
          // Tests name, then ISO code, then phone code, all lower-cased; continue stops at the
          // first hit so a country is added once. With an English locale, query "de" keeps Germany
          // through its code "DE".
          for (CountryInfo country : adapter.allCountries) {
            if (country.countryName().toLowerCase().contains(lowerQuery)) {
              adapter.filteredCountries.add(country);
              continue;
            }
            if (country.countryCode().toLowerCase().contains(lowerQuery)) {
              adapter.filteredCountries.add(country);
              continue;
            }
            if (country.phoneCode().toLowerCase().contains(lowerQuery)) {
              adapter.filteredCountries.add(country);
            }
          }
        }
        adapter.notifyDataSetChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {}
    });

    List<String> isoCountries = Arrays.asList(Locale.getISOCountries());
    ArrayList<String> isoCountriesClone = new ArrayList<>(isoCountries);

    // sort by country name
    TreeMap<String, String> countries = new TreeMap<>();
    List<CountryInfo> countryInfos = new ArrayList<>();

    for (String iso : isoCountriesClone) {
      Locale locale = new Locale("", iso);
      // Keying by display name sorts the entries alphabetically; two codes sharing a name would
      // keep only the later one.
      countries.put(locale.getDisplayCountry(), iso);
    }
    isoCountriesClone.clear();
    isoCountriesClone.addAll(countries.values());

    for (String iso : isoCountriesClone) {
      Locale locale = new Locale("", iso);
      String displayCountry = locale.getDisplayCountry();
      if (iso == null) {
        throw new NullPointerException("Null countryCode");
      }
      if (displayCountry == null) {
        throw new NullPointerException("Null countryName");
      }

      // Phone codes are left empty, so only the Kosovo entry below can match a phone-code search.
      countryInfos.add(new SimpleCountryInfo(iso, "", displayCountry));
    }

    // Kosovo is added by hand with its dialing code
    countryInfos.add(new SimpleCountryInfo("XK", "+383", "Kosovo"));
    countryAdapter.allCountries = Collections.unmodifiableList(countryInfos);
    // The filtered list starts as the whole list, sharing the storage behind the unmodifiable
    // allCountries view.
    countryAdapter.filteredCountries = countryInfos;
    countryAdapter.notifyDataSetChanged();

    contentUiRecyclerView.setAdapter(countryAdapter);
    RecyclerView recyclerView = contentUiRecyclerView;
    t1();
    // Orientation 1 is vertical, and the layout is not reversed.
    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
  }

  @Override
  public final void m2() {
    n2();
  }

  /**
   * Reached from CancelClickListener when the cancel view is tapped; it makes the same call as m2.
   */
  @OnClick
  public void onCancelClick() {
    n2();
  }

  @Override
  public final void show(FragmentManager fragmentManager, String tag) {
    b_2 ft = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
    ft.e(0, this, tag, 1);
    ft.j();
  }
}
